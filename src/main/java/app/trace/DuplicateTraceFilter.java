/*
 * Collapses back-to-back repeats of a sequence of stack frames, keeping up to maxRepeats copies of
 * each repeated block; the original array is returned when nothing was removed.
 */
package app.trace;

import java.util.HashMap;
import java.util.Map;

public final class DuplicateTraceFilter implements TraceFilter {
	public final int maxRepeats;

	public DuplicateTraceFilter() {
		this(1); // strip all consecutive duplicate sequences
	}

	public DuplicateTraceFilter(int maxRepeats) {
		this.maxRepeats = maxRepeats;
	}

	@Override
	public final StackTraceElement[] filter(StackTraceElement[] trace) {
		final int maxRepeats = this.maxRepeats;
		final Map<StackTraceElement, Integer> history = new HashMap<>();
		final StackTraceElement[] result = new StackTraceElement[trace.length];
		int endIndex = 0;
		for (int i = 0, repeats = 1; i < trace.length; i++) {
			final int index = i;
			final StackTraceElement el = trace[i];
			boolean match = false;
			// history holds the index where each frame last appeared. When frame el reappears at
			// distance size, the block starting at that index may repeat starting at i, and the
			// loop below checks this frame by frame.
			final Integer lastIndex = history.get(el);
			if (lastIndex != null) {
				final int firstIndex = lastIndex;
				final int size = i - firstIndex;
				// match the previous sequence
				if (i + size <= trace.length) {
					match = true;
					for (int j = 0; j < size; j++) {
						if (!trace[firstIndex + j].equals(trace[i + j])) {
							match = false;
							break;
						}
					}
				}
				if (match) {
					final int repeatSize = i - lastIndex;
					// Example with maxRepeats 1 and trace A B A B A B: at i=2, block A B matches
					// and is skipped, and i jumps to 3. At i=4 it matches again and is skipped,
					// which leaves A B.
					if (repeats < maxRepeats) {
						System.arraycopy(trace, i, result, endIndex, repeatSize);
						endIndex += repeatSize;
						repeats++;
					}
					// Together with the loop's i++, this moves i past the whole repeated block.
					i += repeatSize - 1;
				}
			}
			if (!match) {
				result[endIndex++] = el;
				repeats = 1;
			}
			history.put(el, index);
		}
		final StackTraceElement[] ret = new StackTraceElement[endIndex];
		System.arraycopy(result, 0, ret, 0, endIndex);
		// When no frame was dropped, the original array is returned instead of the copy.
		return ret.length < trace.length ? ret : trace;
	}
}
