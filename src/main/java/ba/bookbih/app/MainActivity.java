/*
 * Activity that adds nothing of its own, so Capacitor's BridgeActivity behavior runs unchanged.
 */
package ba.bookbih.app;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
