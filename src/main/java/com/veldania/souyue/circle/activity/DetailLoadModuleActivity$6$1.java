package com.veldania.souyue.circle.activity;

/** The retry put off while requests can't be sent, run after its delay: tries again. */
final class DetailLoadModuleActivity$6$1 implements Runnable {
    final DetailLoadModuleActivity$6 listener;

    DetailLoadModuleActivity$6$1(DetailLoadModuleActivity$6 listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.onRetry();
    }
}
