package com.teamdev.jxbrowser.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Part of the stand-in for the embedded browser: the observers of one event source, by event type.
 */
public class Observers
{
    private final List<Object[]> _observers = new ArrayList<>();

    public <E> void on(Class<E> type, Consumer<E> observer)
    {
        _observers.add(new Object[] {type, observer});
    }

    public void fire(Object event)
    {
        for (Object[] observer : new ArrayList<>(_observers))
        {
            if (((Class<?>) observer[0]).isInstance(event))
            {
                ((Consumer<Object>) observer[1]).accept(event);
            }
        }
    }
}
