package phoenix.visualization;

/**
 * The distributions under which a group of values can be mapped to a certain
 * range.
 */
public enum ValueDistribute {
	/**
	 * This means the value will be mapped to the range under the linear
	 * distribution in which the min will be mapped to zero and the max value to
	 * 1.
	 */
	LINEAR,
	/**
	 * This means the value will be mapped to the range under the square
	 * distribution in which the min will be mapped to zero and the max value to
	 * 1.
	 */
	SQUARE,
	/**
	 * This means the value will be mapped to the range under the log
	 * distribution in which the min will be mapped to zero and the max value to
	 * 1.
	 */
	LOG
}
