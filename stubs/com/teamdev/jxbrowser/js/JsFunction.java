package com.teamdev.jxbrowser.js;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.ScriptableObject;

import com.teamdev.jxbrowser.frame.Frame;

/**
 * Stand-in for the embedded browser's JavaScript function.
 */
public class JsFunction extends JsObject
{
    public JsFunction(Function function)
    {
        super(function);
    }

    public Object invoke(JsObject thisObject, Object... args)
    {
        Context context = Context.enter();
        try
        {
            return Frame.toJava(((Function) _object).call(context, ScriptableObject.getTopLevelScope(_object),
                    thisObject._object, args));
        }
        finally
        {
            Context.exit();
        }
    }
}
