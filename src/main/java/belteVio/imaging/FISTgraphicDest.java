/*
 * Defines the drawing target that graphics are played into. It is a stateful pen-and-brush device
 * with a current position, transform, clip, composite mode, line, font and text settings, and a
 * path being built. Setters change this state and the stroke, fill, text and path calls draw with
 * it. Each kind of state can be saved to and loaded from a numbered slot or a stack, so nested
 * drawing can change settings and put them back. The int constants are the codes that the setters
 * take.
 */
package belteVio.imaging;

import belteVio.FISTcharEncoding;
import belteVio.FISTfunc;

public
interface FISTgraphicDest extends FISTimaging
{

/**
 * These are special storeID values for the save/load pairs: -1 pushes onto a stack and -2 pops
 * from it, in place of a numbered slot.
 */
int STORAGE_PUSH_STACK	= -1;
int STORAGE_POP_STACK	= -2;

/**
 * These are unit codes for the units argument of penWidth, lineDash, fontSize, textCharSpace,
 * textWordSpace and textRise. Some names share a value because they name the same unit. A point is
 * 1/72 inch, so UNITS_POINT and UNITS_72DPI are both 1, and a decipoint is 1/720 inch, so
 * UNITS_DECIPOINT and UNITS_720DPI are both 2.
 */
int	UNITS_PIXEL			= 0;
int	UNITS_POINT			= 1;
int	UNITS_72DPI			= 1;
int	UNITS_DECIPOINT		= 2;
int	UNITS_720DPI		= 2;
int	UNITS_1440DPI		= 3;
/**
 * These codes jump from 3 to 10, 20, 40, 51 and 53, so they do not form a contiguous range and
 * cannot be used as array indices.
 */
int	UNITS_INCH			= 10;
int	UNITS_CM			= 20;
int	UNITS_USER			= 40;
int UNITS_PIXELPOINT72	= 51;
int UNITS_PIXELPOINT96	= 53;

/**
 * These are the codes for compositeMode, numbered 0 to 4, with MODE_NORMAL at 0.
 */
int	MODE_NORMAL			= 0;
int	MODE_MULTIPLY		= 1;
int	MODE_INVERT			= 2;
int	MODE_DARKEN			= 3;
int	MODE_LIGHTEN		= 4;

/**
 * The LINECAP and LINEJOIN codes both start at 0 with the round style and go to lineCap and
 * lineJoin. miterLimit only matters for LINEJOIN_MITER.
 */
int	LINECAP_ROUND		= 0;
int	LINECAP_SQUARE		= 1;
int	LINECAP_BUTT		= 2;

int	LINEJOIN_ROUND		= 0;
int	LINEJOIN_MITER		= 1;
int	LINEJOIN_BEVEL		= 2;

/**
 * Each font style is a single bit (1, 2, 4, 8) and FONT_PLAIN is 0, so styles combine with OR. For
 * example, bold italic underlined is 1|2|4 = 7 for fontStyle.
 */
int	FONT_PLAIN			= 0;
int	FONT_BOLD			= 1;
int	FONT_ITALIC			= 2;
int	FONT_UNDERLINE		= 4;
int	FONT_STRIKEOUT		= 8;

void			setDPI				(double DPI						);
void			setVerticalFlip		(boolean flipY					);
void			globalTransform		(double matrix[]				);
void			globalOpacity		(double opacity					);
void			globalFilter		(FISTgraphicFilter filter		);
/**
 * Each save/load pair covers one kind of state and takes a storeID, which is either a slot number
 * or one of the STORAGE_ stack codes. A save that pushes needs a matching load that pops to keep
 * the nesting balanced.
 */
void			saveGlobal			(int storeID					);
void			loadGlobal			(int storeID					);
void			saveTransform		(int storeID					);
void			loadTransform		(int storeID					);
void			saveClip			(int storeID					);
void			loadClip			(int storeID					);
void			savePos				(int storeID					);
void			loadPos				(int storeID					);
void			saveComposite		(int storeID					);
void			loadComposite		(int storeID					);
void			savePen				(int storeID					);
void			loadPen				(int storeID					);
void			saveLine			(int storeID					);
void			loadLine			(int storeID					);
void			saveBrush			(int storeID					);
void			loadBrush			(int storeID					);
void			saveFont			(int storeID					);
void			loadFont			(int storeID					);
void			saveText			(int storeID					);
void			loadText			(int storeID					);
void			saveRaster			(int storeID					);
void			loadRaster			(int storeID					);
void			savePath			(int storeID					);
void			loadPath			(int storeID					);
void			saveAll				(int storeID					);
void			loadAll				(int storeID					);
/**
 * These give three ways to change the current transform from a matrix: set it, apply it, or apply
 * it and recompute the current position. applyTranslateFromSavedPos uses a position that savePos
 * stored under the same storeID.
 */
void			setTransform		(double matrix[]				);
void			applyTransform		(double matrix[]				);
void			applyTransformAndRedoPos(double matrix[]			);
void			applyTranslateFromSavedPos(int storeID				);
void			makePosTransformOrigin(							);
void			overrideTransform	(double matrix[]				);
void			clip				(int x, int y, int width, int height);
/**
 * Position moves have int and double overloads. moveTo sets absolute coordinates, move shifts by
 * xOrd and yOrd, and moveToX and moveToY change one axis only.
 */
void			moveTo				(int x, int y					);
void			moveTo				(double x, double y				);
void			moveToX				(int x							);
void			moveToX				(double x						);
void			moveToY				(int y							);
void			moveToY				(double y						);
void			move				(int xOrd, int yOrd				);
void			move				(double xOrd, double yOrd		);
void			includePos();
/**
 * Turns about (centerX, centerY) from the current point by sweepDegrees; a negative sweep turns
 * clockwise on screen (y down). Draws when the pen is down.
 */
void			arc					(double centerX, double centerY, double sweepDegrees);
/**
 * The four-argument bezierTo overloads leave out the first control point (x1, y1) and take only
 * the second control point and the end point.
 */
void			bezierTo			(int x1, int y1, int x2, int y2, int x, int y);
void			bezierTo			(double x1, double y1, double x2, double y2, double x, double y);
void			bezierTo			(int x2, int y2, int x, int y);
void			bezierTo			(double x2, double y2, double x, double y);
void			bezier				(int x1, int y1, int x2, int y2, int x, int y);
void			bezier				(double x1, double y1, double x2, double y2, double x, double y);
void			bspline				(double points[]				);
void			compositeMode		(int mode						);
void			compositeOpacity	(double opacity					);
void			penDPI				(double DPI						);
/**
 * Pen and brush colours are an int colour plus a colorspace code that says how to read it, the
 * same pairing that FISTgraphicFilter's color filters take.
 */
void			penColor			(int colorspace,
									 int color						);
void			penImage			(FISTgraphic image,
									 int imageType, double imageScale);
void			penWidth			(int units, double width		);
void			penSolid			(								);
void			penPattern			(int pattern[]					);
void			penOpacity			(double opacity					);
void			lineCap				(int style						);
void			lineJoin			(int style						);
void			miterLimit			(double limit					);
void			lineDash			(int units, double dash[],
									 double distance				);
void			fontFace			(String faceName				);
void			fontFamily			(FISTfontFamily family			);
void			fontStyle			(int style					);
void			fontSize			(int units, double size			);
void			setFont				(FISTfont font					);
void			penDown				(						);
void			penUp				(						);
void			brushColor			(int colorspace, int color		);
void			brushImage			(FISTgraphic image,
									 int imageType, double imageScale);
/**
 * Axial and radial shades run a FISTfunc between a start and an end geometry (for radial, two
 * circles with radii) to give colours in the given colorspace. extendStart and extendEnd say
 * whether painting continues past each end.
 */
void			brushAxialShade		(boolean extendStart,
									 double startx, double starty,
									 double endx, double endy,
									 boolean extendEnd,
									 int colorspace, FISTfunc func	);
void			brushRadialShade	(boolean extendStart,
									 double startx, double starty,
									 double startRadius,
									 double endx, double endy,
									 double endRadius,
									 boolean extendEnd,
									 int colorspace, FISTfunc func	);
void			brushSolid			(								);
void			brushPattern		(int pattern[]					);
void			brushOpacity		(double opacity					);
void			textCharSpace		(int units, double charSpace	);
void			textWordSpace		(int units, double wordSpace	);
void			textHorizScale		(double scale					);
void			textRise			(int units, double textRise				);
void			textEncoding		(FISTcharEncoding encoding		);
void			rasterOpacity		(double opacity					);
void			brushRaster			(boolean force					);
void			strokeLine			(int x1, int y1, int x2, int y2	);
void			strokeRect			(int x, int y, int width, int height);
void			strokeRect			(int x, int y, int cornerSize	);
void			fillRect			(int x, int y, int width, int height);
void			fillRect			(int x, int y, int cornerSize	);
void			fillRect			(double x, double y, int cornerSize);
void			strokeRRect			(int x, int y, int width, int height, double rectXOrd, double rectYOrd);
void			fillRRect			(int x, int y, int width, int height, double rectXOrd, double rectYOrd);
void			strokeOval			(int x, int y, int width, int height);
void			strokeOval			(int x, int y, int diameter		);
void			fillOval			(int x, int y, int width, int height);
void			fillOval			(int x, int y, int diameter		);
/**
 * strokeArc takes its angles in degrees, as int or double. Only the int-angle form also takes a
 * dpiAdj factor.
 */
void			strokeArc			(int x, int y, int width, int height, int startAngleDeg, int sweepAngleDeg, double dpiAdj);
void			strokeArc			(int x, int y, int width, int height, double startAngleDeg, double sweepAngleDeg);
void			strokeArc			(double x, double y, double diameter);
void			strokeArc			(int x, int y, int diameter, double startAngleDeg, double sweepAngleDeg);
void			strokePoly			(int points[	]				);
void			fillPoly			(int points[	]				);
void			strokeRelPoly			(int points[	]				);
void			fillRelPoly			(int points[	]				);
/**
 * fillPolys takes an array of point arrays, one per polygon, in one call.
 */
void			fillPolys			(int points[	][	]			);
void			fillRegion			(FISTregion region				);
/**
 * Each text call takes reuseCurrentPath to say whether to keep the path already being built. The
 * calls differ in output: stroke, fill, outline, fill then outline, path only, or invisible.
 */
void			strokeChar			(int code, boolean reuseCurrentPath				);
void			strokeText			(String text, boolean reuseCurrentPath			);
void			fillText			(String text, boolean reuseCurrentPath			);
void			outlineText			(String text, boolean reuseCurrentPath			);
void			fillThenOutlineText	(String text, boolean reuseCurrentPath			);
void			pathText			(String text, boolean reuseCurrentPath			);
void			invisibleText		(String text, boolean reuseCurrentPath			);
void			textAF				(							);
void			textLF				(							);
void			strokeText			(String text, int ord1, int ord2,
									 int ord3, int ord4, int style	);
/**
 * strokeFittedText aligns text in a box and picks a size between minPointSize and maxPointSize.
 * Its arguments come max first, which is the reverse of the min-then-max order that
 * FISTfontRenderer.getBestPointSize uses.
 */
void			strokeFittedText	(String text, int xPos, int yPos,
									 int width, int height,
									 int hAlignment, int vAlignment,
									 int maxPointSize, int minPointSize);
void			strokeRaster		(FISTraster image				);
void			strokeRaster		(FISTraster image, int scalemode,
									 double xNum, double yNum		);
void			fillRegion			(FISTregion region,
									 int scalemode, double xNum, double yNum);
void			fillRegion			(FISTregion region,
									 int scalemode, double xNum, double yNum,
									 FISTraster fillImage			);
/**
 * A path is started with newPath, closed with closePath, and consumed by the stroke, fill and clip
 * path calls. Each fill and clip call also has an NZW variant.
 */
void			newPath				(							);
void			pathDown			(							);
void			pathDownAdd			(							);
void			closePath			(							);
void			pathUp				(							);
void			strokePath			(							);
void			fillPath			(							);
void			fillPathNZW			(							);
void			strokeAndFillPath	(							);
void			strokeAndFillPathNZW(							);
void			clipPath			(							);
void			clipPathNZW			(							);
void			fillClip			(							);
void			incLayer			(Object layerName			);
void			decLayer			(Object layerName			);

}
