/*
 * Unboxes each Double from the history deques for averaging; modes 0 and 1 behave the same.
 */
package app.level;

import java.util.function.ToDoubleFunction;

public final class LevelValueMapper implements ToDoubleFunction {
	public final int mode; public LevelValueMapper(final int mode) { this.mode = mode; }
	@Override
	public final double applyAsDouble(final Object value) {
		switch(this.mode) {
			case 0: { return ((Double) value).doubleValue(); }
			default: { return ((Double) value).doubleValue(); }
		}
	}
}
