package belteVio.imaging.screen;

import belteVio.FISTobj;

/**
 * A screen object that can sit in a screen group: selection, double-click, visibility, colour,
 * opacity and layout.
 */
public
interface FISTscreenGroupable extends FISTobj
{

	/**
	 * Returns whether a double click happened since the last call, and clears it.
	 */
	boolean			takeDoubleClicked	(							);
	boolean			isSelected			(							);
	void			select				(							);
	void			unselect			(							);
	void			show				(							);
	void			hide				(							);
	void			setColor			(int rgb					);
	void			setOpacity			(double opacity				);
	int				getBorder			(							);
	void			setEnclosure		(int width, int height		);
	void			setPrefW			(int width					);
	int				getWidth			(							);
	int				getHeight			(							);
	void			position			(int left, int top			);
}
