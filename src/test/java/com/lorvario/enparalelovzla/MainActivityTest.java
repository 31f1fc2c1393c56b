/*
 * Starts MainActivity in Robolectric and checks its start screen and its navigation.
 * eachButtonOpensItsPage passes seven button, destination, WebView id and page tuples to
 * checkPage. checkPage builds a fresh activity for each tuple, so navigation from one check cannot
 * carry into the next.
 */
package com.lorvario.enparalelovzla;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Runs the app in Robolectric, its host: `mvn test -Dtest=MainActivityTest#start` starts it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String BASE = "https://rates.example/app/epv/";

    @Test
    public void start() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        View cover = activity.findViewById(R.id.cover);
        assertEquals(View.VISIBLE, cover.getVisibility());
        // Advances the paused main looper's clock by three seconds, running the delayed messages
        // due by then; the cover must be visible before this and gone after.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, cover.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.textLoading).getVisibility());
    }

    @Test
    public void eachButtonOpensItsPage() {
        checkPage(R.id.proact, R.id.nav_home, R.id.webpagina, "actual.php?ver=5");
        checkPage(R.id.pronine, R.id.nav_gallery, R.id.webpagina, "nueve.php?ver=5");
        checkPage(R.id.proone, R.id.nav_slideshow, R.id.webcompleta, "una.php?ver=5");
        checkPage(R.id.calculadora, R.id.nav_tools, R.id.webpagina, "calculadora.php?ver=5");
        checkPage(R.id.historialboton, R.id.nav_send, R.id.WebBuscarHistorial, "historial_buscar.php?ver=5");
        checkPage(R.id.proayernine, R.id.nav_share, R.id.webayernueve, "nueveayer.php?ver=5");
        checkPage(R.id.proayerone, R.id.nav_ayeruna, R.id.webpagina, "unaayer.php?ver=5");
    }

    /** From a new start screen: the button reaches its page, whose clients hide the loading views at 100 and show the error. */
    private void checkPage(int button, int destination, int webViewId, String page) {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(button).performClick();
        // Runs the work posted by the click, so the destination check below sees the new page.
        shadowOf(getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        assertEquals(destination, host.getNavController().getCurrentDestination().getId());
        // The primary navigation fragment is the page now shown by the host, and its view holds
        // the WebView under the given id.
        Fragment fragment = host.getChildFragmentManager().getPrimaryNavigationFragment();
        View root = fragment.getView();
        WebView web = root.findViewById(webViewId);
        assertEquals(BASE + page, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        View progressBar = root.findViewById(R.id.progressBar);
        // Calls the client directly instead of loading a page: 50 must leave the bar visible, and
        // 100 must hide both the bar and the loading text.
        web.getWebChromeClient().onProgressChanged(web, 50);
        assertEquals(View.VISIBLE, progressBar.getVisibility());
        web.getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, progressBar.getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.textLoading).getVisibility());

        View textError = root.findViewById(R.id.textError);
        assertEquals(View.GONE, textError.getVisibility());
        // -2 is only the code handed to the client; the check is that the error text, gone before,
        // appears and the page becomes about:blank.
        web.getWebViewClient().onReceivedError(web, -2, "offline", BASE + page);
        assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, textError.getVisibility());
    }
}
