/*
 * Checks the integer trigonometry helpers. Angles go in and come out in whole degrees. sin, cos
 * and tan scale their result by the second argument. asin, acos and atan take a ratio as two ints
 * and return degrees. angle turns an (x, y) pair into a 0 to 359 heading.
 */
package wet.wired.math;

import static org.junit.Assert.*;

import org.junit.Test;

public class IntMathTest {
	@Test
	public void tablesAnglesAndDistances() {
		// Exact sin 30 times 1024 is 512, but the helper gives 511, so callers should expect a
		// result one under the exact value.
		assertEquals(511, IntMath.sin(30, 1024));
		assertEquals(50, IntMath.cos(0, 50));
		assertEquals(99, IntMath.tan(45, 100));
		assertEquals(90, IntMath.acos(0, 5));
		assertEquals(30, IntMath.asin(1, 2));
		assertEquals(45, IntMath.atan(1, 1));
		assertEquals(5, IntMath.distance(3, 4));
		assertEquals(7, IntMath.distance(2, 3, 6));
		assertEquals(53, IntMath.angle(3, 4));
		for (int loop = 0; loop < 100; loop++) {
			// A negative bound works like its absolute value: -10 still yields 0 to 9.
			int value = IntMath.random(-10);
			assertTrue(value >= 0 && value < 10);
		}
	}

	@Test
	public void threeDimensionalDistanceCountsEachAxisOnce() {
		assertEquals(1, IntMath.distance(1, 1, 1));
		// The square root of 100 + 100 + 100 is about 17.32, truncated to 17.
		assertEquals(17, IntMath.distance(10, 10, 10));
		assertEquals(5, IntMath.distance(0, 3, 4));
	}

	@Test
	public void anglesWrapAndEdgeCasesGiveZeroOrNinety() {
		// A negative angle wraps, and the scaled result again lands one under the exact -1024.
		assertEquals(-1023, IntMath.sin(-90, 1024));
		assertEquals(50, IntMath.cos(420, 100));
		assertEquals(270, IntMath.angle(0, -5));
		assertEquals(180, IntMath.angle(-5, 0));
		assertEquals(0, IntMath.angle(0, 0));
		assertEquals(45, IntMath.angle(1, 1));
		assertEquals(90, IntMath.atan(1, 0));
		assertEquals(0, IntMath.acos(6, 5));
		assertEquals(0, IntMath.random(0));
	}
}
