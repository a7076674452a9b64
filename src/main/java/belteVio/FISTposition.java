package belteVio;

/**
 * Mutable integer point; equal to another position with the same coordinates.
 */
public class FISTposition {
	private int itsX;
	private int itsY;
	public FISTposition(int x, int y) {
		itsX = x;
		itsY = y;
	}
	public int getX() {
		return itsX;
	}
	public int getY() {
		return itsY;
	}
	public void move(int dx, int dy) {
		itsX += dx;
		itsY += dy;
	}
	public boolean equals(Object o) {
		return (o instanceof FISTposition) && (((FISTposition)o).itsX == itsX) && (((FISTposition)o).itsY == itsY);
	}
	public int hashCode() {
		return itsX * 31 + itsY;
	}
}
