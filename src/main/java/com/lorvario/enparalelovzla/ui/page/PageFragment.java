/*
 * Inflates a page holding a WebView and loads the URL from the fragment's "url" argument. Two
 * clients are then attached to that WebView: the chrome client drives the progress bar and loading
 * text from load progress, and the view client swaps in a blank page and shows the error text when
 * loading fails. A banner ad is requested each time the view is created.
 */
package com.lorvario.enparalelovzla.ui.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lorvario.enparalelovzla.R;

/**
 * Shows the remote page of its "url" argument in a WebView with a loading indicator, an error
 * message on load failure, and a banner ad.
 */
public class PageFragment extends Fragment {

    WebView webpagina;
    private ProgressBar progressBar;
    private TextView textLoading;

    private TextView textError;

    private AdView mAdView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_page, container, false);

        webpagina = root.findViewById(R.id.webpagina);
        webpagina.getSettings().setJavaScriptEnabled(true);
        // The arguments bundle must be set with a "url" string before the fragment is shown;
        // getArguments() returns null without it.
        webpagina.loadUrl(getArguments().getString("url"));

        progressBar = root.findViewById(R.id.progressBar);
        textLoading = root.findViewById(R.id.textLoading);

        webpagina.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Every progress report makes the bar visible again, so it reappears on a later
                // load after being hidden, while the loading text stays gone.
                progressBar.setProgress(0);
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress * 1000);
                progressBar.incrementProgressBy(newProgress);
                // Only a report of exactly 100 hides both views.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                    textLoading.setVisibility(View.GONE);
                }
            }
        });

        textError = root.findViewById(R.id.textError);

        webpagina.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Replaces the failed page with a blank one, so the error text alone shows the
                // failure.
                webpagina.loadUrl("about:blank");
                textError.setVisibility(View.VISIBLE);
            }
        });

        mAdView = root.findViewById(R.id.adViewAllpage);
        // A default request with no extra options, loaded once per view creation.
        AdRequest adRequesta = new AdRequest.Builder().build();
        mAdView.loadAd(adRequesta);

        return root;
    }
}
