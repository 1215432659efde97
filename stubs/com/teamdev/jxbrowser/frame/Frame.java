package com.teamdev.jxbrowser.frame;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

import com.teamdev.jxbrowser.browser.Browser;
import com.teamdev.jxbrowser.browser.event.ConsoleMessageReceived;
import com.teamdev.jxbrowser.js.ConsoleMessage;
import com.teamdev.jxbrowser.js.ConsoleMessageLevel;
import com.teamdev.jxbrowser.js.JsFunction;
import com.teamdev.jxbrowser.js.JsObject;

/**
 * Stand-in for the embedded browser's frame: it runs the page's script blocks with Rhino, with
 * window as the global object and a console whose log raises ConsoleMessageReceived. There is no
 * DOM.
 */
public class Frame
{
    /**
     * Only inline script blocks run: a script tag with a src attribute has an empty body here, so
     * nothing runs for it, unlike JxBrowser, which fetches and runs the file.
     */
    private static final Pattern SCRIPT = Pattern.compile("<script[^>]*>(.*?)</script>", Pattern.DOTALL);
    private final ScriptableObject _window;

    public Frame(Browser browser, String html)
    {
        Context context = Context.enter();
        try
        {
            _window = context.initStandardObjects();
            _window.put("window", _window, _window);
            _window.put("console", _window, Context.javaToJS(new Console(browser), _window));
            Matcher script = SCRIPT.matcher(html);
            while (script.find())
            {
                context.evaluateString(_window, script.group(1), "page", 1, null);
            }
        }
        finally
        {
            Context.exit();
        }
    }

    /**
     * @return a JsFunction, a JsObject, a String or null
     */
    public Object executeJavaScript(String expression)
    {
        Context context = Context.enter();
        try
        {
            return toJava(context.evaluateString(_window, expression, "executeJavaScript", 1, null));
        }
        finally
        {
            Context.exit();
        }
    }

    public static Object toJava(Object value)
    {
        if (value instanceof Function)
        {
            return new JsFunction((Function) value);
        }
        if (value instanceof Scriptable)
        {
            return new JsObject((Scriptable) value);
        }
        // Numbers and booleans give null in this stub, unlike JxBrowser, which gives a Double or a
        // Boolean.
        return value instanceof CharSequence ? value.toString() : null;
    }

    public static class Console
    {
        private final Browser _browser;

        Console(Browser browser)
        {
            _browser = browser;
        }

        public void log(String message)
        {
            _browser.fire(new ConsoleMessageReceived(new ConsoleMessage(ConsoleMessageLevel.LOG, message)));
        }
    }
}
