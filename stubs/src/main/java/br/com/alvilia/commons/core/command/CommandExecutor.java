// Replacement of the commons library: a small working version of what the plug-in calls.
package br.com.alvilia.commons.core.command;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public interface CommandExecutor {

    /** Marks the execute method of a command class: the loader registers it under these names. */
    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.RUNTIME)
    @interface Command {

        String name();

        String[] aliases() default {};
    }
}
