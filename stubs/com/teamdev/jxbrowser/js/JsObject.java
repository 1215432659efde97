package com.teamdev.jxbrowser.js;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

/**
 * Stand-in for the embedded browser's JavaScript object.
 */
public class JsObject
{
    final Scriptable _object;

    public JsObject(Scriptable object)
    {
        _object = object;
    }

    public void putProperty(String name, Object value)
    {
        Context.enter();
        try
        {
            // Any public method of a Java value becomes callable from the page here, unlike
            // JxBrowser, where only JsAccessible methods are.
            ScriptableObject.putProperty(_object, name, Context.javaToJS(value, ScriptableObject.getTopLevelScope(_object)));
        }
        finally
        {
            Context.exit();
        }
    }
}
