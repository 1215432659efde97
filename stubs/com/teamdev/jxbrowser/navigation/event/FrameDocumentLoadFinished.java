package com.teamdev.jxbrowser.navigation.event;

import com.teamdev.jxbrowser.frame.Frame;

/**
 * Stand-in for the embedded browser's event: a frame's document is loaded.
 */
public class FrameDocumentLoadFinished
{
    private final Frame _frame;

    public FrameDocumentLoadFinished(Frame frame)
    {
        _frame = frame;
    }

    public Frame frame()
    {
        return _frame;
    }
}
