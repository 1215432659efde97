package com.teamdev.jxbrowser.browser.event;

import com.teamdev.jxbrowser.js.ConsoleMessage;

/**
 * Stand-in for the embedded browser's event: the page wrote to its console.
 */
public class ConsoleMessageReceived
{
    private final ConsoleMessage _message;

    public ConsoleMessageReceived(ConsoleMessage message)
    {
        _message = message;
    }

    public ConsoleMessage consoleMessage()
    {
        return _message;
    }
}
