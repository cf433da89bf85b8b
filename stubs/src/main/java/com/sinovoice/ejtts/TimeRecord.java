// Stand-in for the SinoVoice TTS engine's value holder (an engine), written from its callers in the app: the engine writes a session handle, state or parameter value into it.
package com.sinovoice.ejtts;

public class TimeRecord {

	public long timestamp;
}
