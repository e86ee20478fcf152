package phoenix.visualization;

/**
 * Receives the state of a long task: a message, and a progress that is either indeterminate or
 * has a value.
 */
public interface ProgressMornitor {
	public void setMessage(String message);

	/**
	 * false puts the monitor in an indeterminate state; true leaves it.
	 */
	public void setProgress(boolean determinate);

	/**
	 * Giving a value makes the progress determinate; StandardFrame leaves the indeterminate state
	 * before setting it.
	 */
	public void setProgress(int value);
}
