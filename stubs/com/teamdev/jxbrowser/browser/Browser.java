package com.teamdev.jxbrowser.browser;

import java.util.function.Consumer;

import com.teamdev.jxbrowser.event.Observers;
import com.teamdev.jxbrowser.frame.Frame;
import com.teamdev.jxbrowser.navigation.Navigation;

/**
 * Stand-in for the embedded browser: it loads a page through its navigation, runs the page's
 * scripts (see Frame) and raises the browser's events. Nothing is drawn.
 */
public class Browser
{
    private final Observers _observers = new Observers();
    private final Navigation _navigation = new Navigation(this);
    private Frame _mainFrame;

    public Navigation navigation()
    {
        return _navigation;
    }

    /**
     * Returns nothing here, unlike JxBrowser, which returns a Subscription.
     */
    public <E> void on(Class<E> type, Consumer<E> observer)
    {
        _observers.on(type, observer);
    }

    public void fire(Object event)
    {
        _observers.fire(event);
    }

    public Frame mainFrame()
    {
        return _mainFrame;
    }

    public void setMainFrame(Frame frame)
    {
        _mainFrame = frame;
    }
}
