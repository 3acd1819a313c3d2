package com.veldania.souyue.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.woaichangyou.R;

/**
 * The loading state over a screen's loading container: a spinner while loading, an error text
 * that retries on a tap.
 */
public class LoadingView {

    public interface LoadingRetryListener {
        void onRetry();
    }

    private final View container;
    private final ProgressBar progress;
    private final TextView message;
    private LoadingRetryListener retryListener;

    public LoadingView(Context context, View container) {
        this.container = container;
        progress = new ProgressBar(context);
        message = new TextView(context);
        message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryListener != null) {
                    showLoading();
                    retryListener.onRetry();
                }
            }
        });
        ((ViewGroup) container).addView(progress);
        ((ViewGroup) container).addView(message);
        showLoading();
    }

    public void setRetryListener(LoadingRetryListener listener) {
        retryListener = listener;
    }

    public void showLoading() {
        container.setVisibility(View.VISIBLE);
        progress.setVisibility(View.VISIBLE);
        message.setVisibility(View.GONE);
    }

    public void hideLoading() {
        container.setVisibility(View.INVISIBLE);
    }

    public void goneLoading() {
        container.setVisibility(View.GONE);
    }

    public void showError() {
        show(R.string.loading_error);
    }

    public void showNetError() {
        show(R.string.loading_net_error);
    }

    private void show(int text) {
        container.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
        message.setVisibility(View.VISIBLE);
        message.setText(text);
    }

    /** The error text, which a tap retries. */
    public TextView getMessageView() {
        return message;
    }
}
