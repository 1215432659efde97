package com.teamdev.jxbrowser.navigation;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Consumer;

import com.teamdev.jxbrowser.browser.Browser;
import com.teamdev.jxbrowser.event.Observers;
import com.teamdev.jxbrowser.frame.Frame;
import com.teamdev.jxbrowser.navigation.event.FrameDocumentLoadFinished;
import com.teamdev.jxbrowser.navigation.event.NavigationStarted;

/**
 * Stand-in for the embedded browser's navigation: loads a page from a file URL.
 */
public class Navigation
{
    private final Observers _observers = new Observers();
    private final Browser _browser;

    public Navigation(Browser browser)
    {
        _browser = browser;
    }

    public <E> void on(Class<E> type, Consumer<E> observer)
    {
        _observers.on(type, observer);
    }

    /**
     * Raises NavigationStarted, runs the page's scripts, then raises FrameDocumentLoadFinished.
     */
    public void loadUrl(String url)
    {
        // Both events and the page's scripts run within this call, and only a file URL can load,
        // unlike JxBrowser, whose loadUrl returns before the page has loaded.
        _observers.fire(new NavigationStarted());
        try
        {
            _browser.setMainFrame(new Frame(_browser, Files.readString(Path.of(URI.create(url)))));
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
        _observers.fire(new FrameDocumentLoadFinished(_browser.mainFrame()));
    }
}
