package com.unity3d.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.unity3d.mediation.ad.AdStateMachine;

import org.junit.Test;

public class AdStateMachineTest {

    /**
     * Passes only if the action throws an IllegalAdStateException with the given state; any other
     * IllegalStateException fails on the cast.
     */
    private static void expectIllegal(Runnable action, AdState state) {
        try {
            action.run();
            fail("expected an illegal state " + state);
        } catch (IllegalStateException e) {
            assertEquals(state, ((com.unity3d.mediation.ad.IllegalAdStateException) e).state);
        }
    }

    @Test
    public void loadAndShowMoveOnlyFromTheirStartStates() {
        AdStateMachine machine = new AdStateMachine("unit");
        expectIllegal(machine::show, AdState.UNLOADED);
        machine.load();
        assertEquals(AdState.LOADING, machine.getState());
        expectIllegal(machine::load, AdState.LOADING);
        expectIllegal(machine::show, AdState.LOADING);
        // LOADED is set directly; show() is accepted only from there.
        machine.setState(AdState.LOADED);
        expectIllegal(machine::load, AdState.LOADED);
        machine.show();
        assertEquals(AdState.SHOWING, machine.getState());
        expectIllegal(machine::show, AdState.SHOWING);
        expectIllegal(machine::load, AdState.SHOWING);
    }
}
