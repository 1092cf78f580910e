// Stand-in for CC component bus (com.billy.cc), not served: members the app calls. Components register in-process.
package com.billy.cc.core.component;

/** A component answering CC calls addressed to its name. */
public interface IComponent {
    String getName();

    /**
     * Handles {@code cc}. Return false when the result has already been sent with
     * {@link CC#sendCCResult}, true when it will be sent later (for example from an activity that
     * gets {@link CC#getCallId()}).
     */
    boolean onCall(CC cc);
}
