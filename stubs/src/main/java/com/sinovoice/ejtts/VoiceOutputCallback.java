// Stand-in for the SinoVoice TTS engine's voice output callback type (an engine), written from its callers in the app.
package com.sinovoice.ejtts;

public interface VoiceOutputCallback {
}
