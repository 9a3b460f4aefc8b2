/*
 * The three states a recording or recognition session can be in, shared by both screens.
 */
package state

/**
 * Recording/recognition state shared by the record and speech screens (see ActivityStateObserver).
 */
enum class RecordingState {
    IDLE, RECORDING, STOPPED
}
