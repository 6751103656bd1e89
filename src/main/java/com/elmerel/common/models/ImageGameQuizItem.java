package com.elmerel.common.models;

import android.util.Log;

import com.elmerel.common.modules.ImageGameLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One spelling puzzle: tiles from ImageGameLoader.generateLetters are placed into the spaces of
 * the lower-cased word.
 */
public class ImageGameQuizItem
{
	private static final char EMPTY_CHAR = ' ';
	ImageGameModel mImageGameModel;
	private String mInstructions;
	char[] mCurrentWordArray;
	List<Letter> mLetters;
	private String mWord;
	public static class Letter
	{
		/**
		 * -999 marks a tile that is not placed in any space.
		 */
		private int mSpaceIndex = -999;
		private Character mCharacter;
		private boolean mIsCut;

		Letter(Character character)
		{
			mCharacter = character;
			mIsCut = false;
			mSpaceIndex = -999;
		}

		public Character getCharacter()
		{
			return mCharacter;
		}

		public boolean isCut()
		{
			return mIsCut;
		}

		public boolean isChosen()
		{
			return mSpaceIndex != -999;
		}

		public int getSpaceIndex()
		{
			return mSpaceIndex;
		}
	}

	/**
	 * Maps a space index to a tile index; a space is filled exactly when it is a key here.
	 */
	private HashMap<Integer, Integer> mSpaceToLetter;
	/**
	 * The lowest space index that is not a key in mSpaceToLetter; it equals the word length when
	 * every space is filled.
	 */
	private int mFirstEmptySpace = 0;
	private boolean mIsStarted = false;
	private ImageGameMetaModel mImageGameMetaModel;
	private int mListID;

	public ImageGameQuizItem(ImageGameModel imageGameModel, ImageGameMetaModel imageGameMetaModel)
	{
		mImageGameModel = imageGameModel;
		mInstructions = imageGameMetaModel.getInstructions();
		mListID = imageGameMetaModel.ListId;
		mImageGameMetaModel = imageGameMetaModel;
		init();
	}

	public void init()
	{
		this.mWord = mImageGameModel.Word.toLowerCase();
		this.mCurrentWordArray = new char[mWord.length()];
		for (int i = 0; i < mCurrentWordArray.length; i++)
		{
			// Blank spaces hold ' ', so checkWord fails until every space holds the right letter.
			mCurrentWordArray[i] = EMPTY_CHAR;
		}
		this.mSpaceToLetter = new HashMap<>();
		this.mLetters = new ArrayList<>();
		List<Character> letters = ImageGameLoader.generateLetters(mWord);
		for (char c : letters)
		{
			this.mLetters.add(new Letter(c));
		}
	}

	public void setIsStarted()
	{
		mIsStarted = true;
	}

	public boolean getIsStarted()
	{
		return mIsStarted;
	}

	public ImageGameModel getImageGameModel()
	{
		return mImageGameModel;
	}

	public List<Letter> getLetters()
	{
		return mLetters;
	}

	public int getWordLength()
	{
		return mWord.length();
	}

	public String getWord()
	{
		return mWord;
	}

	public String getInstructions()
	{
		return mInstructions;
	}

	public int getListID()
	{
		return mListID;
	}

	public ImageGameMetaModel getImageGameMetaModel()
	{
		return mImageGameMetaModel;
	}

	// returns wheather succeeded or not
	public boolean letterChosen(int letterIndex, boolean isAutomatic, IImageGameQuizClient client)
	{
		// When every space is filled, the tile is not placed and false is returned.
		if (this.mFirstEmptySpace == mWord.length())
		{
			return false;
		}
		// A tile always goes to the first empty space, never to a chosen one.
		int spaceToPut = this.mFirstEmptySpace;
		// get letter
		Letter letter = mLetters.get(letterIndex);
		Character character = letter.mCharacter;
		// add to map
		mSpaceToLetter.put(spaceToPut, letterIndex);
		// fill space in word array this array should be used for testing is word finished after filled
		mCurrentWordArray[spaceToPut] = character;
		letter.mSpaceIndex = spaceToPut;
		// update first blank space;
		setFirstEmptySpace();
		if (client != null)
		{
			// Also reports whether the word is now full and whether it spells mWord.
			client.letterHasSet(character, letterIndex, spaceToPut, isAutomatic, this.mFirstEmptySpace == mWord.length(), checkWord());
		}
		return true;
	}

	public void putLettesrInSpaces(IImageGameQuizClient client)
	{
		// Replays the saved placements to the client. letterChosen recomputes mFirstEmptySpace, so
		// it is set to the entry's key before each call.
		for (Map.Entry<Integer, Integer> entry : mSpaceToLetter.entrySet())
		{
			this.mFirstEmptySpace = entry.getKey();
			letterChosen(entry.getValue(), false, client);
		}
		// must be after all the puts
		setFirstEmptySpace();
	}

	public void removeLetter(int spaceIndex, IImageGameQuizClient client)
	{
		// ignore not chosen letter
		if (!mSpaceToLetter.containsKey(spaceIndex))
		{
			return;
		}
		String charTobeRemouved = String.valueOf(mCurrentWordArray[spaceIndex]);
		// get letter index to enable it
		int letterIndex = mSpaceToLetter.get(spaceIndex);
		// remove from space to letter map
		mSpaceToLetter.remove(spaceIndex);
		// set the sapce index in letter to -999 not chosen
		mLetters.get(letterIndex).mSpaceIndex = -999;
		// clear the space in the word array
		mCurrentWordArray[spaceIndex] = EMPTY_CHAR;
		// update first bank space
		setFirstEmptySpace();
		if (client != null)
		{
			client.letterHasRemoved(letterIndex, spaceIndex);
		}
	}

	/**
	 * Scans from 0, so a hole left by removeLetter is filled before later spaces. With spaces 0, 1
	 * and 3 filled, the result is 2.
	 */
	private void setFirstEmptySpace()
	{
		mFirstEmptySpace = 0;
		while (mSpaceToLetter.containsKey(mFirstEmptySpace))
		{
			mFirstEmptySpace++;
		}
	}

	// test is the word has finised
	private boolean checkWord()
	{
		// True only for the full, correct word; any blank or wrong letter makes it false.
		String currentWord = new String(mCurrentWordArray);
		if (mWord.equals(currentWord))
		{
			return true;
		} else
		{
			return false;
		}
	}

	// cuts up to three letters that are not part of the word
	public void seissorLetters(IImageGameQuizClient client)
	{
		// A pool of the word's letters. Each tile that matches uses up one entry, so repeated
		// letters keep as many tiles as the word needs.
		List<Character> lettersCutList = new ArrayList<>();
		for (char character : mWord.toCharArray())
		{
			lettersCutList.add(character);
		}
		List<Integer> cuttedIndcies = new ArrayList<>();
		// Starts at tile 0 with zero cuts for this call; tiles cut earlier are skipped and not
		// counted.
		boolean lettersCutSuccessfuly = scissorLetter(0, 0, lettersCutList, cuttedIndcies);
		client.finishToCutLetters(lettersCutSuccessfuly, cuttedIndcies);
	}

	// recursively walks the letters and cuts those not needed for the word; returns whether more could be cut
	private boolean scissorLetter(int indexToStart, int cutCount, List<Character> lettersCutList, List<Integer> cuttedIndices)
	{
		// Returns false when the tiles run out.
		if (indexToStart == mLetters.size())
		{
			return false;
		}
		Letter letter = mLetters.get(indexToStart);
		Character character = letter.mCharacter;
		// if 3 already cutted check whether any remaining letter could still be cut
		if (cutCount == 3)
		{
			// After three cuts, returns true if any later tile's letter is not in the remaining
			// pool. For "cat" with tiles c,a,x,t,y,z,q, x, y and z are cut, and q makes the result
			// true.
			for (int i = indexToStart; i < mLetters.size(); i++)
			{
				if (!lettersCutList.contains(mLetters.get(i).mCharacter))
				{
					return true;
				}
			}
			return false;
		} else if (letter.mIsCut)
		{
			return scissorLetter(indexToStart + 1, cutCount, lettersCutList, cuttedIndices);
		} else if (lettersCutList.contains(character))
		{
			// character is a Character, so this calls remove(Object) and drops one occurrence; a
			// char would select remove(int index).
			lettersCutList.remove(character);
			return scissorLetter(indexToStart + 1, cutCount, lettersCutList, cuttedIndices);
		} else
		{
			// letter is not needed for the word, cut it
			letter.mIsCut = true;
			cuttedIndices.add(indexToStart);
			return scissorLetter(indexToStart + 1, cutCount + 1, lettersCutList, cuttedIndices);
		}
	}

	public void revealLetter(IImageGameQuizClient client)
	{
		// first reveal all the none filled space
		if (mWord.length() > mFirstEmptySpace && revealFirstEmptySpace(client))
		{
			return;
		}
		// then try to reveal occurence of incorect word if for any if all the first canditedates has already choisen reveal the current first empty space
		for (int i = 0; i < mWord.length(); i++)
		{
			// Otherwise it finds the first wrong space, clears it and one later wrong space
			// holding the letter needed here, which frees that tile.
			if (mCurrentWordArray[i] != mWord.charAt(i))
			{
				removeLetter(i, client);
				for (int j = i + 1; j < mWord.length(); j++)
				{
					if (mCurrentWordArray[j] != mWord.charAt(j) && mCurrentWordArray[j] == mWord.charAt(i))
					{
						removeLetter(j, client);
						break;
					}
				}
				// there is a condition that removed more than one that is why we call revealFirstEmptySpace again
				revealFirstEmptySpace(client);
				return;
			}
		}
	}

	private boolean revealFirstEmptySpace(IImageGameQuizClient client)
	{
		// mFirstEmptySpace is below the word length here: either the caller checked it, or
		// removeLetter just freed a space.
		char character = mWord.charAt(mFirstEmptySpace);
		int letterIndex = 0;
		for (Letter letter : mLetters)
		{
			// Takes the first matching tile that is neither cut nor placed; returns false if there
			// is none.
			if (!letter.mIsCut && !letter.isChosen() && letter.mCharacter == character)
			{
				letterChosen(letterIndex, true, client);
				return true;
			}
			letterIndex++;
		}
		return false;
	}

	public void removeLetterByLetterIndex(int letterIndex, IImageGameQuizClient client)
	{
		Log.i("removeLetterByLetter", "letterIndex = " + letterIndex);
		// The break is required because removeLetter changes this map during the loop.
		Set<Integer> spaceSet = mSpaceToLetter.keySet();
		for (int spaceIndex : spaceSet)
		{
			Log.i("removeLetterByLetter", "spaceIndex = " + spaceIndex + " letterIndex = " + mSpaceToLetter.get(spaceIndex));
			// The Integer is unboxed against an int, so the values compare by number.
			if (mSpaceToLetter.get(spaceIndex) == letterIndex)
			{
				removeLetter(spaceIndex, client);
				break;
			}
		}
	}

	public boolean wasLetterClicked()
	{
		// True only when space 0 holds a tile; clearing space 0 makes it false even if later
		// spaces are filled.
		return mFirstEmptySpace > 0;
	}

	public interface IImageGameQuizClient
	{
		void letterHasSet(Character character, int letterIndex, int spiaceIndex, boolean isClickedAutomaticaly, boolean isFoneWrodFoneClick, boolean isCurrectWord);

		void letterHasRemoved(int letterINdex, int switnaceIndex);

		void finishToCutLetters(boolean hasLettersCut, List<Integer> cuttedIndices);
	}

	@Override
	public boolean equals(Object other)
	{
		// Equal when the wrapped models have the same ID.
		return other != null && other instanceof ImageGameQuizItem && ((ImageGameQuizItem) other).mImageGameModel.equals(this.mImageGameModel);
	}

	public String getNativeWord()
	{
		return mImageGameModel.ImageDescLOne;
	}
}
