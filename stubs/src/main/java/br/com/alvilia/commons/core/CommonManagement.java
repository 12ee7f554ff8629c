// Replacement of the commons library: a small working version of what the plug-in calls.
package br.com.alvilia.commons.core;

public abstract class CommonManagement {

    public abstract void onEnable();

    public abstract void onDisable();
}
