package star.coremodule.web.ui;

import org.openide.windows.TopComponent;

import com.teamdev.jxbrowser.browser.Browser;

/**
 * Stand-in for the host's BrowserTopComponent: a window with an embedded browser (the stand-in
 * Browser), which it hands to configureBrowser once, before its first page.
 */
public abstract class BrowserTopComponent extends TopComponent
{
    private final Browser _browser = new Browser();
    private boolean _configured;

    protected abstract void configureBrowser(Browser browser);

    public Browser getBrowser()
    {
        return _browser;
    }

    public void loadUrl(String url)
    {
        if (!_configured)
        {
            _configured = true;
            configureBrowser(_browser);
        }
        _browser.navigation().loadUrl(url);
    }
}
