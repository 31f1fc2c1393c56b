/*
 * Builds the start screen. It has buttons that each lead to another screen through the navigation
 * controller, a banner ad, a loading cover that hides itself after three seconds, and one
 * interstitial ad requested when the view is created. Every button calls showInterstitial before
 * it navigates, so a loaded interstitial appears over the first navigation after it arrives. The
 * ad callbacks then drop the reference, so each loaded ad is shown at most once, and another is
 * requested only when onCreateView runs again.
 */
package com.lorvario.enparalelovzla.ui.start;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.lorvario.enparalelovzla.R;

public class StartFragment extends Fragment {
    private Button unaButton;
    private Button nineButton;
    private Button actualButton;
    private Button historialButton;
    private Button compartirButton;
    private AdView mAdView;
    private ProgressBar progressBar;
    private TextView textLoading;
    private TextView textCover;
    private TextView TextTasa;
    private TextView TextHora;
    private Button nineAyerButton;
    private Button oneAyerButton;
    private Button calculadoraButton;
    /**
     * It is set only in onAdLoaded. It goes back to null when the ad shows, is dismissed or fails
     * to show, and when loading fails; showInterstitial checks exactly this.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * The field is static, so all instances share it. onCreateView replaces it on each call, and
     * InterstitialAdmob reads it, so it must be built before that method runs.
     */
    public static AdRequest adRequest;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_start, container, false);

        TextTasa = root.findViewById(R.id.boxtasa);
        TextHora = root.findViewById(R.id.boxhora);

        // The request is built first because the very next call passes adRequest to the
        // interstitial load. Reversing the two would hand over the previous request, or null on
        // the first creation.
        adRequest = new AdRequest.Builder().build();
        InterstitialAdmob();

        progressBar = root.findViewById(R.id.progressBar);
        textLoading = root.findViewById(R.id.textLoading);
        textCover = root.findViewById(R.id.cover);

        // Hide the loading cover after a short delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The no-argument Handler posts to the thread that creates it, the main thread in
                // onCreateView, so the views can be changed here. After 3000 ms the cover, the bar
                // and the loading text are hidden whether or not anything has finished loading.
                progressBar.setVisibility(View.GONE);
                textLoading.setVisibility(View.GONE);
                textCover.setVisibility(View.GONE);
            }
        }, 3000);

        actualButton = root.findViewById(R.id.proact);
        actualButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ad is shown only if one is loaded, and navigation follows at once, so the
                // user reaches the screen whether an ad appears or not. The other buttons repeat
                // this pattern with their own destinations.
                showInterstitial();
                Navigation.findNavController(view).navigate(R.id.nav_home);
            }
        });

        nineButton = root.findViewById(R.id.pronine);
        nineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInterstitial();
                Navigation.findNavController(view).navigate(R.id.nav_gallery);
            }
        });

        unaButton = root.findViewById(R.id.proone);
        unaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInterstitial();
                Navigation.findNavController(view).navigate(R.id.nav_slideshow);
            }
        });

        calculadoraButton = root.findViewById(R.id.calculadora);
        calculadoraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInterstitial();
                Navigation.findNavController(view).navigate(R.id.nav_tools);
            }
        });

        historialButton = root.findViewById(R.id.historialboton);
        historialButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInterstitial();
                Navigation.findNavController(view).navigate(R.id.nav_send);
            }
        });

        nineAyerButton = root.findViewById(R.id.proayernine);
        nineAyerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInterstitial();
                Navigation.findNavController(view).navigate(R.id.nav_share);
            }
        });

        oneAyerButton = root.findViewById(R.id.proayerone);
        oneAyerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInterstitial();
                Navigation.findNavController(view).navigate(R.id.nav_ayeruna);
            }
        });
        // The banner uses its own fresh request, separate from the shared one used for the
        // interstitial.
        mAdView = root.findViewById(R.id.adViewAllstart);
        AdRequest adRequesta = new AdRequest.Builder().build();
        mAdView.loadAd(adRequesta);

        return root;
    }

    /**
     * Requests one interstitial, with the hosting activity as context and the shared adRequest.
     * The result arrives later through the callback, so showInterstitial does nothing until
     * onAdLoaded has run.
     */
    public void InterstitialAdmob() {
        InterstitialAd.load(getActivity(),"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        // This callback is attached before the ad can be shown, so every outcome
                        // of showing clears the reference.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent();
                                mInterstitialAd = null;
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                super.onAdFailedToShowFullScreenContent(adError);
                                mInterstitialAd = null;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                super.onAdShowedFullScreenContent();
                                // Clearing the reference as soon as the ad shows, not only on
                                // dismiss, keeps a quick second tap from showing the same ad
                                // again.
                                mInterstitialAd = null;
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load leaves no ad, and nothing here retries the request.
                        mInterstitialAd = null;
                    }
                });
    }

    private void showInterstitial() {
        // A null reference covers both "not loaded yet" and "already used". In either case the
        // call does nothing, and no new ad is requested.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(getActivity());
        }
    }
}
