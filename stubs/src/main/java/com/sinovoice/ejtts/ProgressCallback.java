// Stand-in for the SinoVoice TTS engine's progress callback type (an engine), written from its callers in the app.
package com.sinovoice.ejtts;

public interface ProgressCallback {
}
