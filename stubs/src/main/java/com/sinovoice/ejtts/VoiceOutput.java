// Stand-in for the SinoVoice TTS engine's voice output type (an engine), written from its callers in the app.
package com.sinovoice.ejtts;

public interface VoiceOutput {
}
