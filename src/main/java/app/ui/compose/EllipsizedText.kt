/*
 * Splits text into at most maxLines lines, using glyph widths from a previous TextLayoutResult,
 * and renders the result with StyledText. Word boundaries come from wordLengths, read as
 * cumulative end offsets into text. Each line is filled word by word against maxWidth.maxWidth. If
 * the remainder does not fit on the last line, words are taken from both ends and joined around
 * separator, leaving room for ellipsisWidth. The string is remembered per text, separator and
 * layout result, so a new layout recomputes it.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.TextUnit
import kotlin.jvm.internal.Ref

class EllipsizedText(
	val text: String,
	val separator: String,
	val layoutResult: Ref.ObjectRef<TextLayoutResult?>,
	val color: Color,
	val fontSize: TextUnit,
	val fontWeight: FontWeight?,
	val textAlign: TextAlign?,
	val maxLines: Int,
	val wordLengths: List<Int>,
	val ellipsisWidth: Float,
	val maxWidth: Constraints
) : Function2<Composer?, Int, Unit> {
	override fun invoke(p1: Composer?, p2: Int) {
		StyledText(
			text = remember(text, separator, layoutResult.element) {
				val maxLinesInt = maxLines

				// Zero or negative maxLines yields an empty string.
				if(maxLinesInt < 1) {
					return@remember ""
				}

				// lastMatchStartIndex is where the next line starts in text, and textFromNextLine
				// is the unconsumed rest; both advance by each appended part's length.
				var lastMatchStartIndex = 0
				var result = ""
				var textFromNextLine = text

				var i = 1
				while(true) {
					// Without a layout there are no widths, so each line contributes an empty
					// part.
					val nextPartToAppend = when(val rl = layoutResult.element) {
						null -> ""
						else -> {
							val originalWhiteSpaceIndexes = wordLengths
							val lineTextMaxWidth = maxWidth

							if(maxLinesInt == i) {
								val ellipsisLeft = rl.getBoundingBox(lastMatchStartIndex).left

								// The rest is kept whole when the span from its first glyph's left
								// edge to the text's last right edge fits.
								if(rl.getBoundingBox(text.lastIndex).right - ellipsisLeft <= lineTextMaxWidth.maxWidth) text.drop(
									lastMatchStartIndex
								) else {
									// Last line: take words alternately from both ends and join them around the separator
									val maxLineWidth = lineTextMaxWidth.maxWidth - ellipsisWidth
									var rightI = text.lastIndex
									var right = originalWhiteSpaceIndexes.lastIndex
									val leftPart = mutableListOf<Char>()
									val rightPart = mutableListOf<Char>()
									// Counts boundaries past the line start, which is the number
									// of remaining words; left becomes the index of the first of
									// them.
									val leftLineIndeces = originalWhiteSpaceIndexes.size - originalWhiteSpaceIndexes.count { it <= lastMatchStartIndex }
									var leftPartBoundingBoxWidthSum = 0f
									var rightPartBoundingBoxWidthSum = 0f
									var left = originalWhiteSpaceIndexes.size - leftLineIndeces
									var leftI = lastMatchStartIndex
									var currentLeftCharacterBounds: Rect
									var currentRightCharacterBounds: Rect

									var step = 0
									wordLoop@ while(step < leftLineIndeces && leftI < rightI) {
										currentLeftCharacterBounds = rl.getBoundingBox(leftI)
										currentRightCharacterBounds = rl.getBoundingBox(rightI)

										// The side with the smaller accumulated width takes the
										// next word if its first glyph still fits, and a tie
										// favors the left; if neither side can grow, the loop
										// stops.
										if(leftPartBoundingBoxWidthSum <= rightPartBoundingBoxWidthSum &&
											currentLeftCharacterBounds.width +
											leftPartBoundingBoxWidthSum +
											rightPartBoundingBoxWidthSum <= maxLineWidth
										) {
											// Word length comes from the cumulative offsets, so
											// offsets [3, 5] give lengths 3 and 2.
											val textLengthBeforeWhiteSpaceCountFromLeft =
												if(left == 0) originalWhiteSpaceIndexes[left]
												else originalWhiteSpaceIndexes[left] - originalWhiteSpaceIndexes[left - 1]
											val leftWord = ArrayList<Char>()
											for(charStep in 0 until textLengthBeforeWhiteSpaceCountFromLeft) {
												val failure = runCatching {
													leftWord.add(text[leftI])
													leftPartBoundingBoxWidthSum += rl.getBoundingBox(leftI).width
													leftI++
												}.exceptionOrNull()
												// An index past the text or the layout ends the
												// whole search, and words already committed are
												// kept.
												if(failure != null) break@wordLoop
											}
											// A word is committed only if the total still fits;
											// otherwise its width stays counted, the total exceeds
											// the limit, and the next check ends the loop.
											if(leftPartBoundingBoxWidthSum + rightPartBoundingBoxWidthSum <= maxLineWidth) {
												leftPart.addAll(leftWord)
												++left
											}
										} else if(
											leftPartBoundingBoxWidthSum >= rightPartBoundingBoxWidthSum &&
											currentRightCharacterBounds.width +
											(leftPartBoundingBoxWidthSum + rightPartBoundingBoxWidthSum) <=
											maxLineWidth
										) {
											val textLengthFromRightBeforeWhiteSpaceCount =
												originalWhiteSpaceIndexes[right] - originalWhiteSpaceIndexes[right - 1]
											val rightWord = ArrayList<Char>()
											for(charStep in 0 until textLengthFromRightBeforeWhiteSpaceCount) {
												val failure = runCatching {
													// Prepending keeps rightWord in reading order while
													// rightI walks backwards.
													rightWord.add(0, text[rightI])
													rightPartBoundingBoxWidthSum += rl.getBoundingBox(rightI).width
													rightI--
												}.exceptionOrNull()
												if(failure != null) break@wordLoop
											}

											if(leftPartBoundingBoxWidthSum + rightPartBoundingBoxWidthSum <= maxLineWidth) {
												rightPart.addAll(0, rightWord)
												--right
											}
										} else break
										step++
									}

									// The left words, then separator, then the right words, which
									// gives a middle ellipsis.
									leftPart.joinToString("") + separator + rightPart.joinToString(
										""
									)
								}
							} else {
								// Fills the line word by word while it fits the available width
								val lineTextWidth = lineTextMaxWidth.maxWidth
								val match = ArrayList<Char>()
								// With offsets [3, 5] and a line start of 3, one word is left
								// (wordsLeft 1) and j starts at 1.
								val wordsLeft = originalWhiteSpaceIndexes.size - originalWhiteSpaceIndexes.count { it <= lastMatchStartIndex }
								var charIndex = lastMatchStartIndex
								var j = originalWhiteSpaceIndexes.size - wordsLeft
								var step = 0
								var widthSum = 0f
								lineLoop@ while(step < wordsLeft && charIndex < lineTextWidth) {
									// The line ends when the next word's first glyph would
									// overflow.
									if(!(rl.getBoundingBox(charIndex).width + widthSum <= lineTextWidth.toFloat())) break
									val bufferTextCharIndexAndLen =
										if(j == 0) originalWhiteSpaceIndexes[j]
										else originalWhiteSpaceIndexes[j] - originalWhiteSpaceIndexes[j - 1]
									val subList = ArrayList<Char>()
									for(charStep in 0 until bufferTextCharIndexAndLen) {
										val failure = runCatching {
											subList.add(text[charIndex])
											widthSum += rl.getBoundingBox(charIndex).width
											charIndex++
										}.exceptionOrNull()
										if(failure != null) break@lineLoop
									}

									// An overflowing word is dropped, but widthSum still includes
									// it, so the next iteration's check breaks.
									if(widthSum <= lineTextWidth.toFloat()) {
										match.addAll(subList)
										++j
									}
									step++
								}
								match.joinToString("")
							}
						}
					}
					result += nextPartToAppend
					textFromNextLine = textFromNextLine.drop(nextPartToAppend.length)
					lastMatchStartIndex += nextPartToAppend.length

					// Stops early once only whitespace remains; otherwise lines are joined by
					// newlines, with none after the last allowed line.
					if(textFromNextLine.isBlank()) {
						break
					} else {
						if(maxLinesInt != i) result += "\n"
					}

					if(i == maxLinesInt) {
						break
					}
					i++
				}
				result
			},
			color = color,
			fontSize = fontSize,
			fontWeight = fontWeight,
			textAlign = textAlign,
			maxLines = maxLines
		)
	}
}
