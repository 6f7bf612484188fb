/*
 * Wraps a Throwable from a subscription so that listeners receive only its message text.
 */
package com.dorvelix.uka.event;

/**
 * An error on the event bus, handed to EventBus.EventListener.onError.
 */
public class Event {

    private final Throwable error;

    public Event(Throwable error) {
        this.error = error;
    }

    public String getMessage() {
        // A null error gives an empty string; otherwise String.valueOf turns a missing message
        // into the text "null".
        return error == null ? "" : String.valueOf(error.getMessage());
    }
}
