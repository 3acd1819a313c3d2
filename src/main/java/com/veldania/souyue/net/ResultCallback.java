package com.veldania.souyue.net;

import http.RequestStatus;

/** Receives the failures of a CircleRequest; successes go to the callback's public "<method>Success". */
public interface ResultCallback {
    void onRequestFinished(String method, RequestStatus status);
}
