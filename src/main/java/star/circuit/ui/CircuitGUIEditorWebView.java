/*
 * Circuit editor tab that hosts an HTML page in an embedded browser and exchanges circuit JSON
 * with it. open loads circuit.html from the installation and opens the tab. When a frame finishes
 * loading, the page's start function receives the circuit JSON, and the onAbort, onCommit and
 * onSave callback objects are set on window. The page calls these to save JSON into the
 * CircuitNode, push it to the server, or close the tab. Observers on save, server close and
 * active-root changes keep the title current. They also push state on save and close the tab when
 * the server closes; canClose asks about unsaved JSON first.
 */
package star.circuit.ui;

import com.teamdev.jxbrowser.browser.Browser;
import com.teamdev.jxbrowser.browser.event.ConsoleMessageReceived;
import com.teamdev.jxbrowser.js.ConsoleMessage;
import com.teamdev.jxbrowser.js.ConsoleMessageLevel;
import com.teamdev.jxbrowser.js.JsAccessible;
import com.teamdev.jxbrowser.js.JsFunction;
import com.teamdev.jxbrowser.js.JsObject;
import com.teamdev.jxbrowser.navigation.event.FrameDocumentLoadFinished;
import com.teamdev.jxbrowser.navigation.event.NavigationStarted;

import java.nio.file.Path;
import java.util.Observable;
import java.util.Observer;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.openide.windows.Mode;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;
import org.openide.windows.Workspace;

import star.base.neo.NeoErrorManager;
import star.base.neo.NeoGui;
import star.base.neo.NeoObserver;
import star.base.neo.NeoOperationNotifier;
import star.base.neo.NeoSubject;
import star.common.RootObject;
import star.coremodule.ApplicationManager;
import star.coremodule.web.ui.BrowserTopComponent;
import star.locale.Localizer;
import star.locale.annotation.StarField;
import star.vis.EdtUtils;

/**
 * This class is the top level container for the Circuit GUI.
 *
 * <p> The circuit GUI will appear as a tab in the Editor area.
 *
 */
@TopComponent.Description(
        preferredID = "embedded-circuitEditor",
persistenceType = TopComponent.PERSISTENCE_NEVER, iconBase = "org/netbeans/modules/search/res/find.gif")
public class CircuitGUIEditorWebView extends BrowserTopComponent {

    /**
     * Receives the page's console output at INFO level through logConsoleMessage.
     */
    private final Logger logger = Logger.getLogger(CircuitGUIEditorWebView.class.getName());
    /**
     * Formats a console line as level name then message, for example "WARNING: text".
     */
    private final String LOG_FORMAT = "%1$s: %2$s";
    @StarField("No URL found")
    private final String INFOBOX_TITLE = Localizer.getField("INFOBOX_TITLE");
    
    /**
     * Public title shared by the yes/no dialogs in canClose.
     */
    @StarField("Confirm Close")
    public final static String CONFIRM_CLOSE = Localizer.getField("CONFIRM_CLOSE");
    @StarField("Update and Close")
    private final static String UPDATE_OPTION = Localizer.getField("UPDATE_OPTION");
    @StarField("Close")
    private final static String CLOSE_OPTION = Localizer.getField("CLOSE_OPTION");
    @StarField("Cancel")
    private final static String CANCEL_OPTION = Localizer.getField("CANCEL_OPTION");
    @StarField("Are you sure you that want close?")
    private final static String MSG_CLOSE = Localizer.getField("MSG_CLOSE");
    @StarField("Are you sure that you want to update the circuit?")
    private final static String MSG_CLOSE_UPDATE = Localizer.getField("MSG_CLOSE_UPDATE");
    @StarField("Are you sure? All changes will be lost.")
    private final static String MSG_CLOSE_NOUPDATE = Localizer.getField("MSG_CLOSE_NOUPDATE");
    @StarField("Circuit update confirmed.")
    private final static String MSG_CONFIRM_UPDATE = Localizer.getField("MSG_CONFIRM_UPDATE");

    /**
     * Root object of the node, used for observer registration, qualified titles and activation.
     */
    private RootObject _root = null;
    /**
     * Set in the constructor and cleared by CloseObserver; null means the server side has already
     * closed, and canClose then skips its dialogs.
     */
    private CloseObserver _closeObserver;
    private final NeoObserver _activeRootObjectObserver = new ActiveRootObjectObserver();
    private final SaveObserver _saveObserver = new SaveObserver();
    private CircuitNode _node = null;
    /**
     * Stays null until the page has loaded and defined window.setJson; until then setJson does
     * nothing.
     */
    private JsFunction jsSetJsonFunction = null;
    /**
     * The page's global object, kept as the receiver for calls to jsSetJsonFunction.
     */
    private JsObject window = null;

    /**
     * Each bridge object is created once per editor and set on window again after every page load.
     */
    private OnSave _onSave = new OnSave();
    private OnAbort _onAbort = new OnAbort();
    private OnCommit _onCommit = new OnCommit();

    /**
     * Preferred ID of this window and the mode it docks into.
     */
    final static String ID = "embedded-circuitEditor";
    /**
     * Name of the window-system mode the constructor docks this tab into; if the mode is not
     * found, the tab is left undocked.
     */
    final static String MODE = "editor";

    /** Creates the circuit editor view for the given node.
     */
    public CircuitGUIEditorWebView(CircuitNode node) {
        // The node must have a root object, because observers are registered on it immediately.
        _node = node;
        _root = _node.getRootObject();

        _closeObserver = new CloseObserver(this);
        _root.getSaveRestoreObservable().addObserver(_saveObserver);
        _root.getServer().addCloseObserver(_closeObserver);

        // Title updates also follow changes in how many root objects are active, since that
        // decides whether the title is qualified.
        ApplicationManager.getSingleton().addActiveRootProcessObjectsChangedObservable(_activeRootObjectObserver);
        Mode m = WindowManager.getDefault().findMode(MODE);
        if (null != m) {
            m.dockInto(this);
        }
    }

    /**
     * Opening an already open tab is a no-op.
     */
    public void open(Workspace workspace) {
        if (isOpened()) {
            return;
        }

        super.open(workspace);
    }

    @Override
    public void open() {
        // The page path is built from the star.home system property, so it resolves to
        // star.home/lib/nodejs/circuitjs/circuit.html.
        String starHome = System.getProperty("star.home");

        Path path = Path.of(starHome, "lib", "nodejs", "circuitjs", "circuit.html");
        String url = path.toUri().toString();

        // The page is loaded on every call, even when the tab is already open, so reopening
        // reloads the editor and sends it fresh JSON.
        this.loadUrl(url);        
        

        if (!isOpened()) {
            super.open();
        }
        this.setDisplayName();
    }


    /**
     * Pushes new JSON into a loaded page; calls made before the page has loaded are dropped.
     */
    public void setJson(String json){

        if(jsSetJsonFunction != null){
            jsSetJsonFunction.invoke(window, json);
        }
    }
 

    private void onConsoleMessageReceived(ConsoleMessageReceived event) {
        ConsoleMessage consoleMessage = event.consoleMessage();

        logConsoleMessage(consoleMessage);
    }
    
    @Override
    protected void configureBrowser(Browser browser) {
        // The tab shows as busy from the start of navigation until a frame document has finished
        // loading.
        browser.navigation().on(NavigationStarted.class, e -> {
            makeBusy(true);
        });

        browser.navigation().on(FrameDocumentLoadFinished.class, e -> {            
            makeBusy(false);
        });

        browser.on(ConsoleMessageReceived.class, e -> {
            onConsoleMessageReceived(e);
        });

        // Runs after every frame load, which reconnects the page to the current circuit JSON and
        // callbacks each time.
        browser.navigation().on(FrameDocumentLoadFinished.class, e -> {

            window = (JsObject) e.frame().executeJavaScript("window");

            // JSON is read from the circuit on each load, not from the node's pending JSON.
            String json = _node.getCircuit().getJson();

            if(window != null){
                // If the page has no start function, the JSON is not sent, but setJson and the
                // callbacks are still set up.
                JsFunction jsStartFunction = (JsFunction) e.frame().executeJavaScript("window.start");
                if(jsStartFunction != null){
                    jsStartFunction.invoke(window, json);
                }

                jsSetJsonFunction = (JsFunction) e.frame().executeJavaScript("window.setJson");

                // These property names are the ones the page script calls; renaming them breaks
                // the page's link back to Java.
                window.putProperty("onAbort", _onAbort);
                window.putProperty("onCommit", _onCommit);
                window.putProperty("onSave", _onSave);    

            }
            
            
        });
    }

    /**
     * Nothing happens for a null node. With more than one active root object, the root name is
     * added to the title so tabs from different roots can be told apart.
     */
    protected void setDisplayName(CircuitNode node) {
        if (null != node) {
            String name = node.getPresentationName();
            if (ApplicationManager.getSingleton().getActiveRootProcessObjects().size() > 1) {
                name = NeoGui.getQualifiedDisplayName(_root.getPresentationName(), name);
            }

            final String finalName = name;
            // Title changes run on the event thread, since observer callbacks may arrive on other
            // threads.
            EdtUtils.invoke(() -> setDisplayName(finalName));
        }
    }

    public void setDisplayName() {
        setDisplayName(_node);
    }

    private class SaveObserver extends NeoOperationNotifier.Receiver {

        public void operationComplete() {
            setDisplayName();
        }

        /**
         * When a save begins, the editor's JSON is pushed with updateServer(false) so the saved
         * state includes editor changes.
         */
        protected void operationStarted() {
            // Saving started, push the editor state to the server.
            _node.updateServer(false);
        }
    }

    private class ActiveRootObjectObserver extends NeoObserver {

        public void update(NeoSubject subject, Object arg) {
            setDisplayName();
        }
    }

    private class CloseObserver implements Observer {

        private CircuitGUIEditorWebView _editor = null;

        CloseObserver(CircuitGUIEditorWebView editor) {
            _editor = editor;
        }

        /**
         * Fires when the server closes; it drops pending JSON so the close does not ask about or
         * push stale edits.
         */
        @Override
        public void update(Observable o, Object arg) {
            // Set the observer to null to make sure it is only called once.
            _editor._closeObserver = null;

            // Discard the pending JSON.
            _node.saveJson(null);

            CircuitGUIEditorWebView.this.close();
        }
    }

    /**
     * With no pending JSON, a plain yes/no confirm decides. Otherwise the option dialog returns 0
     * for Update, 1 for Close, 2 for Cancel, or -1 if it is dismissed. Cancel (2) keeps the tab
     * open. Any other value except Update, including -1, asks for a second confirm and then clears
     * the JSON. Update (0) keeps the JSON for componentClosed to push.
     */
    public boolean canClose() {
        if (null == _closeObserver) {
            // If there is no close observer, the object has been closed
            return true;
        }

        if (_node.getJson() == null) {
            if (!NeoGui.showYesNoDialog(CONFIRM_CLOSE, MSG_CLOSE, null)) {
                return false;
            }
            return true;
        }

        Object[] options = {UPDATE_OPTION,
            CLOSE_OPTION,
            CANCEL_OPTION};

        int choice = JOptionPane.showOptionDialog(null,
                MSG_CLOSE_UPDATE, MSG_CONFIRM_UPDATE, JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);

        if (choice == 2) {
            return false;
        }

        if (choice != 0) {
            if (!NeoGui.showYesNoDialog(CONFIRM_CLOSE, MSG_CLOSE_NOUPDATE, null)) {
                return false;
            }
            // If User selects Close, reset the JSON
            _node.saveJson(null);
        }
        return true;
    }

    /**
     * updateServer(true) runs on every close; if canClose cleared the JSON, it runs with no
     * pending JSON.
     */
    protected void componentClosed() {
        if (null != _node) {
            _node.updateServer(true);
        }

        super.componentClosed();
    }

    /**
     * Activating the tab first activates its root process node if that node is not already active.
     */
    protected void componentActivated() {
        // Make sure the root process object is fully active
        _root.getRootProcessObject().getRootProcessNode().activateIfNotActive();

        super.componentActivated();
    }

    /**
     * Console level and text are combined through LOG_FORMAT.
     */
    protected void logConsoleMessage(ConsoleMessage consoleMessage) {
        ConsoleMessageLevel level = consoleMessage.level();
        String message = consoleMessage.message();
        logger.log(NeoErrorManager.INFO, String.format(LOG_FORMAT, level.name(), message));
    }

    /**
     * Called from the page; stores the JSON on the node without contacting the server.
     */
    public class OnSave{
        @JsAccessible
        public void update(String json){
            _node.saveJson(json);         
        }
    }

    /**
     * The JSON argument is ignored; close is run through EdtUtils.invoke because the call comes
     * from the browser rather than the event thread, and canClose still decides.
     */
    public class OnAbort{
        @JsAccessible
        public void update(String json){
            EdtUtils.invoke(CircuitGUIEditorWebView.this::close);            
        }
    }

    /**
     * Stores the JSON and then pushes it at once with updateServer(false), the same call used when
     * a save starts.
     */
    public class OnCommit{
        @JsAccessible
        public void update(String json){  
            _node.saveJson(json);         
            _node.updateServer(false);
        }
    }


}
