package unnamed;

/**
 * The choices of the nearby search's range filters. Each *Min holds the values of the first
 * wheel; row i of the matching *Max holds the upper bounds that can follow *Min[i].
 */
public class FilterDataSource {

	public Integer[] ageMin = range(18, 60, 1);
	public Integer[][] ageMax = upperBounds(ageMin, 60, 1);
	public Integer[] heightMin = range(150, 200, 5);
	public Integer[][] heightMax = upperBounds(heightMin, 200, 5);
	public Integer[] weightMin = range(40, 120, 5);
	public Integer[][] weightMax = upperBounds(weightMin, 120, 5);

	private static Integer[] range(int from, int to, int step) {
		Integer[] values = new Integer[(to - from) / step + 1];
		for (int i = 0; i < values.length; i++) {
			values[i] = from + i * step;
		}
		return values;
	}

	private static Integer[][] upperBounds(Integer[] mins, int to, int step) {
		Integer[][] rows = new Integer[mins.length][];
		for (int i = 0; i < mins.length; i++) {
			rows[i] = range(mins[i], to, step);
		}
		return rows;
	}
}
