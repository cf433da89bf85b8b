/*
 * Text source for the engine that splits a string's default-charset bytes into 1024-byte chunks.
 * chunkCount is length / 1024 + 1, so 2500 bytes give chunks of 1024, 1024 and 452. An exact
 * multiple such as 2048 bytes ends with an empty third chunk, and an empty string gives one empty
 * chunk.
 */
package unnamed;

import com.sinovoice.ejtts.TextSource;

class TextInputCallback implements TextSource {
    private final String tag = "TextInputCB";
    private String text;
    private byte[] bytes;
    private byte[][] chunks;
    private int chunkCount;
    private final int chunkSize = 1024;

    public int splitText(String s) {
        this.text = s;
        bytes = text.getBytes();
        int textLen = bytes.length;
        chunkCount = textLen / 1024 + 1;
        chunks = new byte[chunkCount][];
        int offset = 0;
        int chunk = 0;
        while (chunk < chunkCount) {
            int toCopy = offset + chunkSize;
            if (toCopy >= textLen) {
                toCopy = textLen;
            }
            chunks[chunk] = new byte[toCopy - offset];
            System.arraycopy(bytes, offset, chunks[chunk], 0, toCopy - offset);
            offset = toCopy;
            ++chunk;
        }
        return 0;
    }

    private int position = 0;
}
