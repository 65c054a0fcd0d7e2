/*
 * Merges two line-oriented inputs into one output file, at each step taking the record from
 * whichever input currently holds the smaller one. Each LineReader splits its stream into Line
 * records that point into the reader's byte buffer. merge() compares those records by their
 * leading bytes, holds the record from the other side in pending, and writes the chosen record's
 * bytes straight from that buffer. The merge position lives in static fields that are cleared only
 * after the streams are closed.
 */
package com.netease.nimlib.file.merge;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;

public final class FileMerger {

    /**
     * Record already read from the side not currently being drained; it is written when the
     * current side yields a larger record, hits the run limit or runs out.
     */
    private static FileMerger.Line pending = null;
    /**
     * True while records are taken from the first input, false for the second; it flips each time
     * pending is written.
     */
    private static boolean takeFirst = false;
    /**
     * Set once the drained side returns null; from then on only the other side is read until it
     * also returns null.
     */
    private static boolean finished = false;
    /**
     * Counts consecutive records taken from the current side without writing pending; reset to 0
     * on every switch.
     */
    private static int skipped = 0;

    /**
     * Any exception from opening or reading is printed and ends the merge; whatever was already
     * buffered still reaches the target when close runs in the finally block.
     */
    public static void merge(String fileA, String fileB, String target) {
        FileInputStream in1 = null;
        FileInputStream in2 = null;
        BufferedOutputStream out = null;

        try {
            File f1 = new File(fileA);
            File f2 = new File(fileB);
            File t = new File(target);
            in1 = new FileInputStream(f1);
            in2 = new FileInputStream(f2);
            out = new BufferedOutputStream(new FileOutputStream(t));
            LineReader leftReader = new LineReader(in1);
            LineReader rightReader = new LineReader(in2);

            while (true) {
                FileMerger.Line l;
                if (finished) {
                    // one input is exhausted, the rest comes from the other one
                    l = (takeFirst ? leftReader : rightReader).nextLine();
                } else if (pending == null) {
                    // Initial pick: takeFirst is true when the right side is empty or the left
                    // record compares lower or equal, so ties go to the left. If both readers
                    // return null, l is null and the loop ends without writing; if only one
                    // returns a record, pending stays null and the next pass reads both readers
                    // again.
                    FileMerger.Line s1 = leftReader.nextLine();
                    FileMerger.Line s2 = rightReader.nextLine();
                    takeFirst = s2 == null || (s1 != null && s1.compareContent(s2) <= 0);
                    pending = takeFirst ? s2 : s1;
                    l = takeFirst ? s1 : s2;
                } else {
                    l = (takeFirst ? leftReader : rightReader).nextLine();
                    // The current side is exhausted, so pending is written now and the flag flips
                    // so the remaining records come from the side pending came from.
                    if (l == null) {
                        finished = true;
                        l = pending;
                        takeFirst = !takeFirst;
                    } else if (skipped < 25 && l.compareContent(pending) <= 0) {
                        // at most 25 lines in a row are taken from the current input
                        skipped++;
                    } else {
                        // The new record is larger than pending, or 25 were already taken in a
                        // row. Pending is written, the new record becomes pending and reading
                        // switches sides. Example: pending starts "05" and the current side yields
                        // "03" (written, skipped 1), then "07" ("05" written, "07" held, other
                        // side read next).
                        skipped = 0;
                        FileMerger.Line t2 = pending;
                        pending = l;
                        l = t2;
                        takeFirst = !takeFirst;
                    }
                }
                if (l == null) {
                    break;
                }
                // The third argument is a byte count that includes the record's trailing newline,
                // so records are copied without adding separators.
                out.write(l.getData(), l.getStart(), l.getEnd());
            }
            out.flush();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (in1 != null) {
                try {
                    in1.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }

            if (in2 != null) {
                try {
                    in2.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }

            if (out != null) {
                try {
                    out.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }

        }

        // Reset after the finally block so the next merge begins with no pending record and
        // neither side marked finished.
        pending = null;
        takeFirst = false;
        finished = false;
        skipped = 0;
    }

    /**
     * Record view into a reader buffer: start is the first byte after the previous boundary and
     * end is a byte count, not an index. Ordering uses only the first minLength bytes, compared as
     * signed bytes.
     */
    private static final class Line implements Comparable {

        // number of leading bytes used for comparison
        private int minLength;
        private byte[] data;
        private int end;
        private int start;

        public Line(byte[] data, int start, int length) {
            this.minLength = 18;
            this.data = data;
            this.end = length;
            this.start = start;
            // LineReader only builds records of 18 bytes or more, so minLength is 18 for them; a
            // shorter record would sort lower through the length difference in compareContent.
            this.minLength = Math.min(this.minLength, length);
        }

        public final byte[] getData() {
            return this.data;
        }

        public final int getEnd() {
            return this.end;
        }

        public final int getStart() {
            return this.start;
        }

        /**
         * Returns 1 for null, so any record sorts after a missing one; otherwise the first
         * differing byte decides, e.g. '0' (48) against '1' (49) gives -1, and identical leading
         * bytes give 0.
         */
        public final int compareContent(FileMerger.Line other) {
            int ret = 0;
            if (other == null) {
                ret = 1;
            } else if (this.minLength == other.minLength) {
                int ostart = other.start;

                for (int i = 0; i < this.minLength; ++i) {
                    byte b1 = this.data[this.start + i];
                    byte b2 = other.data[ostart + i];
                    if (b1 != b2) {
                        ret = b1 - b2;
                        break;
                    }
                }
            } else {
                ret = this.minLength - other.minLength;
            }

            return ret;
        }

        @Override
        public final int compareTo(Object o) {
            // The cast throws ClassCastException for anything that is not a Line.
            return this.compareContent((FileMerger.Line) o);
        }
    }

    /**
     * Splits a stream into records using an 8 KB buffer that doubles up to 128 KB when no boundary
     * fits. starts queues newline positions in the current buffer, start is the index just before
     * the current record's first byte (-1 at the buffer's beginning) and count is the size of the
     * last read.
     */
    private static final class LineReader {

        private int bufferSize = 8192; // 8KB
        private byte[] buffer = new byte[this.bufferSize];
        private int start = -1;
        private int count = 0;
        private InputStream reader;
        private List<Integer> starts;

        public LineReader(InputStream reader) {
            this.reader = reader;
            this.starts = new LinkedList<>();
        }

        public final FileMerger.Line nextLine() {
            try {
                while (true) {
                    int size;
                    if (this.starts.size() == 0) {
                        int offset;
                        if (this.count > 0) {
                            // the bytes after the last consumed newline move to the front of a new buffer
                            offset = this.bufferSize - this.start - 1;
                            if (this.start == -1) {
                                // No boundary was consumed in the whole buffer, so it doubles
                                // (8192 to 16384, copying all 8192 bytes) until it reaches 131072,
                                // after which the reader reports end of data.
                                if (this.bufferSize >= 131072) {
                                    offset = -1;
                                } else {
                                    this.bufferSize <<= 1;
                                    byte[] temp = new byte[this.bufferSize];
                                    System.arraycopy(this.buffer, this.start + 1, temp, 0, offset);
                                    this.buffer = temp;
                                }
                            } else {
                                // A fresh array is allocated instead of shifting in place, so a
                                // Line still held as pending in merge keeps its bytes intact.
                                byte[] temp = new byte[this.bufferSize];
                                System.arraycopy(this.buffer, this.start + 1, temp, 0, offset);
                                this.buffer = temp;
                            }
                        } else {
                            offset = 0;
                        }

                        if (offset < 0) {
                            size = -1;
                        } else {
                            this.count = this.reader.read(this.buffer, offset, this.bufferSize - offset);
                            if (this.count > 0) {
                                // a chunk that is zero at its start, middle and end is treated as the end of data
                                if (!(this.buffer[offset] == 0 && this.buffer[this.count / 2 + offset] == 0
                                        && this.buffer[this.count + offset - 1] == 0)) {
                                    int end = this.count + offset;
                                    // Scanning starts at offset, so newlines in the carried-over
                                    // bytes are not queued again.
                                    for (int j = offset; j < end; j++) {
                                        if (this.buffer[j] == 10) {
                                            this.starts.add(j);
                                            // the bytes right after a newline are not scanned
                                            j += 54;
                                        }
                                    }
                                    // The carried-over bytes now start at index 0, so the previous
                                    // boundary sits at -1.
                                    this.start = -1;
                                    continue;
                                }
                            }
                            size = -1;
                        }
                    } else {
                        size = this.count;
                    }

                    if (size <= 0) { // EOF
                        return null;
                    }

                    // length runs from the byte after start through the newline itself; e.g. start
                    // 9 and newline 30 give a 21-byte record beginning at index 10.
                    int newline = this.starts.remove(0);
                    int length = newline - this.start;
                    // Pieces shorter than 18 bytes fall through without moving start, so they are
                    // joined with the text up to the next queued newline.
                    if (length >= 18) {
                        int s = this.start;
                        // A record with a zero byte at its first position, its middle or just
                        // before the newline is dropped, and reading moves past it.
                        if (this.buffer[s + 1] == 0 || this.buffer[length / 2 + s] == 0
                                || this.buffer[s + length - 1] == 0) {
                            this.start = newline;
                            continue;
                        }
                        // a line only ends where the next one starts with '0', '1', zero or the buffer end
                        int next = newline + 1;
                        // Here too start stays unchanged, so the next newline extends this record;
                        // bytes past the data in a newly allocated buffer are zero and therefore
                        // also end a record.
                        if (next != this.bufferSize && this.buffer[next] != 48 && this.buffer[next] != 49
                                && this.buffer[next] != 0) {
                            continue;
                        }
                        FileMerger.Line l = new FileMerger.Line(this.buffer, this.start + 1, length);
                        this.start = newline;
                        return l;
                    }
                }
            } catch (Exception e) {
                // Any read failure is printed and reported as end of data by returning null.
                e.printStackTrace();
            }

            return null;
        }
    }
}
