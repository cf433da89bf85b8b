// Stand-in for the SinoVoice TTS engine's text input callback type (an engine), written from its callers in the app.
package com.sinovoice.ejtts;

public interface TextSource {
}
