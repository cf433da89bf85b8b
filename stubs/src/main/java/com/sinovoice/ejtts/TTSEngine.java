// Stand-in for the SinoVoice TTS engine (an engine), written from its callers in the app: each init gives a new session number; every other call answers success and does nothing (a parameter read gives 0), so nothing is spoken.
package com.sinovoice.ejtts;

public class TTSEngine {

	private static long lastSession;

	public static synchronized int jtTTSInit(String init, String config, String synthParams, TimeRecord session) {
		session.timestamp = ++lastSession;
		return 0;
	}

	public static int a(long session, int param, int value) {
		return 0;
	}

	public static int jtTTSSetParam(long session, int param, long value) {
		return 0;
	}

	public static int jtTTSGetParam(long session, int param, TimeRecord value) {
		value.timestamp = 0;
		return 0;
	}

	public static int jtTTSSetOutputVoiceCB(long session, VoiceOutputCallback callback) {
		return 0;
	}

	public static int jtTTSSetProgessCB(long session, ProgressCallback callback) {
		return 0;
	}

	public static int jtTTSSetInputTextCB(long session, TextSource callback) {
		return 0;
	}

	public static int jtTTSSynthesize(long session) {
		return 0;
	}

	public static int jtTTSSynthStop(long session) {
		return 0;
	}

	public static int jtTTSEnd(long session) {
		return 0;
	}
}
