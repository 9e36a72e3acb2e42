/*
 * Holds an address book as a four-level nested list of top entries, sets, groups and rows, with
 * each row either a list of strings or a map of strings; which constructor ran decides the form,
 * and most methods test stringTree first and fall back to mapTree. Rows are addressed by a flat
 * position in depth-first order. Almost every lookup, count and removal turns that position back
 * into tree indices by walking the whole tree, so one call can cost several full walks.
 * addAddressRow builds the map tree from rows typed by address_rowtype, hanging each one under the
 * parent row found by id, so parents must be added before their children. The find and search
 * methods share searchCursor between calls, and the permission, member and export methods read
 * ids, status and flags from map rows and write an Excel sheet through jxl.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * In a map tree built by addAddressRow, each top entry starts with a set holding only the type "0"
 * row, then the type "1" sets in arrival order, then the type "7" sets. Each type "1" set starts
 * with its head group, then the type "2" groups, then the type "4" groups. Each type "2" group
 * starts with its type "2" row, followed by type "3" rows. The span counts that start at a head
 * row and run forward rely on this layout.
 */
public class AddressTree {

	/**
	 * Numeric values of address_rowtype, used by the switch in isMemberPresent and by the member
	 * filters; elsewhere the types are compared as the strings "0" to "4" and "7".
	 */
	private final int TYPE_CFZZ = 0;
	private final int TYPE_FZZ = 1;
	private final int TYPE_ZZZ = 2;
	private final int TYPE_MEMBER = 3;
	private final int TYPE_SUB_MEMBER = 4;
	private final int TYPE_SUPER_MEMBER = 7;
	/**
	 * Returned by getRowTypeAt and getRowTypeValue when a row carries no type, including the empty
	 * map that getMap gives for an out-of-range position.
	 */
	private final int DEFAULT_ROW_TYPE = 30;
	Context context;
	Activity activity;
	/**
	 * String-mode tree, with levels top entry, set, group and row, where a row is a list of column
	 * strings. It is set by the Activity-only and Context constructors, and whenever it is
	 * non-null the methods use it and ignore mapTree.
	 */
	ArrayList<ArrayList<ArrayList<ArrayList<ArrayList<String>>>>> stringTree;
	/**
	 * Map-mode tree with the same four levels, each row a map keyed by address_ names; methods use
	 * it only while stringTree is null.
	 */
	ArrayList<ArrayList<ArrayList<ArrayList<HashMap<String, String>>>>> mapTree;
	/**
	 * Scratch references that walks, counts and searches overwrite with the last container or row
	 * they touched; the two field getters near the end hand them out as they stand.
	 */
	ArrayList<ArrayList<String>> currentRowGroup;
	ArrayList<HashMap<String, String>> currentMapGroup;
	ArrayList<String> currentRow;
	HashMap<String, String> currentMap;

	ArrayList<ArrayList<ArrayList<String>>> currentGroupSet;
	ArrayList<ArrayList<HashMap<String, String>>> currentMapGroupSet;
	ArrayList<ArrayList<ArrayList<ArrayList<String>>>> currentGroupSetList;
	ArrayList<ArrayList<ArrayList<HashMap<String, String>>>> currentMapGroupSetList;
	int rowTypeCounter = 0;
	int groupTypeCounter = 0;
	int setTypeCounter = 0;
	int topTypeCounter = 0;
	/**
	 * Position of the last hit for findNextMatch, findPreviousMatch and their substring variants.
	 * A search that finds nothing puts it back to its start, and searchall and searchContaining
	 * save and restore it around their loops.
	 */
	int searchCursor = 0;
	int scanCounter = 0;
	int scanStart = 0;
	int scanEnd = 0;
	int scanStep = 0;
	int scanOffset = 0;
	int scanLimit = 0;
	int scanMark = 0;
	int scanTotal = 0;
	ArrayList<View> rowViews = new ArrayList<View>();
	ArrayList<Integer> cachedCounts = new ArrayList<Integer>();
	ArrayList<Integer> cachedOffsets = new ArrayList<Integer>();
	ArrayList<Integer> cachedIndexes = new ArrayList<Integer>();
	ArrayList<Integer> cachedSizes = new ArrayList<Integer>();
	ArrayList<Integer> cachedPositions = new ArrayList<Integer>();
	/**
	 * Shared list that getPathIndices appends to and returns.
	 */
	ArrayList<Integer> positionBuffer = new ArrayList<Integer>();
	/**
	 * Result holder for searchall and searchContaining, replaced on each call.
	 */
	TreeRowStore searchResults = new TreeRowStore();

	/**
	 * String mode with an empty tree; context stays null.
	 */
	public AddressTree(Activity activity) {
		this.stringTree = new ArrayList<ArrayList<ArrayList<ArrayList<ArrayList<String>>>>>();
		this.activity = activity;
	}

	/**
	 * Map mode with an empty tree; the string argument is not read.
	 */
	public AddressTree(Activity activity, String dbNomore) {
		this.mapTree = new ArrayList<ArrayList<ArrayList<ArrayList<HashMap<String, String>>>>>();
		this.activity = activity;
	}

	/**
	 * Map mode over the caller's tree. The reference is stored as given, so this object and the
	 * caller see the same lists. getMemberDetail and getIdAt use this to view a tree through a
	 * second instance.
	 */
	public AddressTree(Activity activity, ArrayList<ArrayList<ArrayList<ArrayList<HashMap<String, String>>>>> mapTreeActual) {
		this.mapTree = mapTreeActual;
		this.activity = activity;
	}

	/**
	 * String mode. The context is also stored as the activity, so it must be an Activity or the
	 * cast throws ClassCastException.
	 */
	public AddressTree(Context context) {
		this.stringTree = new ArrayList<ArrayList<ArrayList<ArrayList<ArrayList<String>>>>>();
		this.context = context;
		this.activity = (Activity) context;
	}

	// Walks the tree until the flat row position is reached and returns the size of the group holding it.
	public int childCount(int groupPosition) {
		// Each loop level records its index as it goes, and the test (rowCounter - 1) ==
		// groupPosition is repeated after every inner loop so one hit leaves all four. Example:
		// top 0 holds set 0 (groups of 2 and 1 rows) and set 1 (one group of 3). Position 3 stops
		// with topIndex 0, setIndex 1, groupIndex 0, so the result is 3.
		int topIndex = 0;
		int setIndex = 0;
		int groupIndex = 0;
		int rowCounter = 0;
		if (this.stringTree != null) {
			for (int i0 = 0, x0 = stringTree.size(); i0 < x0; i0++) {
				topIndex = i0;
				for (int i1 = 0, x1 = stringTree.get(i0).size(); i1 < x1; i1++) {
					setIndex = i1;
					for (int i2 = 0, x2 = stringTree.get(i0).get(i1).size(); i2 < x2; i2++) {
						groupIndex = i2;
						for (int i3 = 0, x3 = stringTree.get(i0).get(i1).get(i2).size(); i3 < x3; i3++) {
							rowCounter++;
							if ((rowCounter - 1) == groupPosition) {
								break;
							}
						}
						if ((rowCounter - 1) == groupPosition) {
							break;
						}
					}
					if ((rowCounter - 1) == groupPosition) {
						break;
					}
				}
				if ((rowCounter - 1) == groupPosition) {
					break;
				}
			}
		} else if (this.mapTree != null) {
			for (int i0 = 0, x0 = mapTree.size(); i0 < x0; i0++) {
				topIndex = i0;
				for (int i1 = 0, x1 = mapTree.get(i0).size(); i1 < x1; i1++) {
					setIndex = i1;
					for (int i2 = 0, x2 = mapTree.get(i0).get(i1).size(); i2 < x2; i2++) {
						groupIndex = i2;
						for (int i3 = 0, x3 = mapTree.get(i0).get(i1).get(i2).size(); i3 < x3; i3++) {
							rowCounter++;
							if ((rowCounter - 1) == groupPosition) {
								break;
							}
						}
						if ((rowCounter - 1) == groupPosition) {
							break;
						}
					}
					if ((rowCounter - 1) == groupPosition) {
						break;
					}
				}
				if ((rowCounter - 1) == groupPosition) {
					break;
				}
			}
		}
		int count = 0;
		if (this.stringTree != null) {
			// A position at or past the row count lets every loop run out, so the indices keep the
			// last values the loops gave them, normally the final group of the tree. With an empty
			// top list topIndex stays 0 and get(0) throws IndexOutOfBoundsException.
			currentRowGroup = stringTree.get(topIndex).get(setIndex).get(groupIndex);
			count = currentRowGroup.size();
		} else if (mapTree != null) {
			currentMapGroup = mapTree.get(topIndex).get(setIndex).get(groupIndex);
			count = currentMapGroup.size();
		}
		return count;
	}

	/**
	 * In string mode this returns the live group holding groupPosition. With stringTree null it
	 * returns whatever currentRowGroup held from earlier calls.
	 */
	public ArrayList<ArrayList<String>> getRowGroup(int groupPosition) {
		int topIndex = 0;
		int setIndex = 0;
		int groupIndex = 0;
		int rowCounter = 0;
		if (this.stringTree != null) {
			for (int i0 = 0, x0 = stringTree.size(); i0 < x0; i0++) {
				topIndex = i0;
				for (int i1 = 0, x1 = stringTree.get(i0).size(); i1 < x1; i1++) {
					setIndex = i1;
					for (int i2 = 0, x2 = stringTree.get(i0).get(i1).size(); i2 < x2; i2++) {
						groupIndex = i2;
						for (int i3 = 0, x3 = stringTree.get(i0).get(i1).get(i2).size(); i3 < x3; i3++) {
							rowCounter++;
							if ((rowCounter - 1) == groupPosition) {
								break;
							}
						}
						if ((rowCounter - 1) == groupPosition) {
							break;
						}
					}
					if ((rowCounter - 1) == groupPosition) {
						break;
					}
				}
				if ((rowCounter - 1) == groupPosition) {
					break;
				}
			}
			currentRowGroup = stringTree.get(topIndex).get(setIndex).get(groupIndex);
		}
		return currentRowGroup;
	}

	/**
	 * Map-mode group holding groupPosition, returned live, so addMemberRow can append type "3"
	 * rows to it. With mapTree null it returns the previous currentMapGroup.
	 */
	public ArrayList<HashMap<String, String>> getMapGroup(int groupPosition) {
		int topIndex = 0;
		int setIndex = 0;
		int groupIndex = 0;
		int rowCounter = 0;
		if (this.mapTree != null) {
			for (int i0 = 0, x0 = mapTree.size(); i0 < x0; i0++) {
				topIndex = i0;
				for (int i1 = 0, x1 = mapTree.get(i0).size(); i1 < x1; i1++) {
					setIndex = i1;
					for (int i2 = 0, x2 = mapTree.get(i0).get(i1).size(); i2 < x2; i2++) {
						groupIndex = i2;
						for (int i3 = 0, x3 = mapTree.get(i0).get(i1).get(i2).size(); i3 < x3; i3++) {
							rowCounter++;
							if ((rowCounter - 1) == groupPosition) {
								break;
							}
						}
						if ((rowCounter - 1) == groupPosition) {
							break;
						}
					}
					if ((rowCounter - 1) == groupPosition) {
						break;
					}
				}
				if ((rowCounter - 1) == groupPosition) {
					break;
				}
			}
			currentMapGroup = mapTree.get(topIndex).get(setIndex).get(groupIndex);
		}
		return currentMapGroup;
	}

	/**
	 * String mode only. With stringTree null the loops are skipped and the final lookup
	 * dereferences null. Example with the tree sketched under childCount: position 2 walks to
	 * indices 0, 0, 1, 0, the single row of the second group.
	 */
	public ArrayList<String> getRow(int childPosition) {
		int topIndex = 0;
		int setIndex = 0;
		int groupIndex = 0;
		int rowIndex = 0;
		int rowCounter = 0;
		if (this.stringTree != null) {
			for (int i0 = 0, x0 = stringTree.size(); i0 < x0; i0++) {
				topIndex = i0;
				for (int i1 = 0, x1 = stringTree.get(i0).size(); i1 < x1; i1++) {
					setIndex = i1;
					for (int i2 = 0, x2 = stringTree.get(i0).get(i1).size(); i2 < x2; i2++) {
						groupIndex = i2;
						for (int i3 = 0, x3 = stringTree.get(i0).get(i1).get(i2).size(); i3 < x3; i3++) {
							rowIndex = i3;
							rowCounter++;
							if ((rowCounter - 1) == childPosition) {
								break;
							}
						}
						if ((rowCounter - 1) == childPosition) {
							break;
						}
					}
					if ((rowCounter - 1) == childPosition) {
						break;
					}
				}
				if ((rowCounter - 1) == childPosition) {
					break;
				}
			}
		}
		// Unlike getMap there is no range guard, so a position past the last row returns the last
		// row the loops reached.
		currentRow = stringTree.get(topIndex).get(setIndex).get(groupIndex).get(rowIndex);
		return currentRow;
	}

	/**
	 * Map-mode counterpart of getRow. A position of -1 or past the last row gives a new empty map
	 * that is not part of the tree, so writes into it, as setRowHide makes, do not reach the tree.
	 */
	public HashMap<String, String> getMap(int childPosition) {
		// getRowCount runs its own full walk and prints log lines, so this guard costs about as
		// much as the lookup.
		if ((childPosition != -1) && (childPosition <= (getRowCount() - 1))) {
		} else {
			return new HashMap<String, String>();
		}
		int topIndex = 0;
		int setIndex = 0;
		int groupIndex = 0;
		int rowIndex = 0;
		int rowCounter = 0;
		if (this.mapTree != null) {
			for (int i0 = 0, x0 = mapTree.size(); i0 < x0; i0++) {
				topIndex = i0;
				for (int i1 = 0, x1 = mapTree.get(i0).size(); i1 < x1; i1++) {
					setIndex = i1;
					for (int i2 = 0, x2 = mapTree.get(i0).get(i1).size(); i2 < x2; i2++) {
						groupIndex = i2;
						for (int i3 = 0, x3 = mapTree.get(i0).get(i1).get(i2).size(); i3 < x3; i3++) {
							rowIndex = i3;
							rowCounter++;
							if ((rowCounter - 1) == childPosition) {
								break;
							}
						}
						if ((rowCounter - 1) == childPosition) {
							break;
						}
					}
					if ((rowCounter - 1) == childPosition) {
						break;
					}
				}
				if ((rowCounter - 1) == childPosition) {
					break;
				}
			}
		}
		// Returns a new empty map instead of throwing when any level on the chosen path is empty.
		if ((mapTree.size() == 0) || (mapTree.get(topIndex).size() == 0) || mapTree.get(topIndex).get(setIndex).size() == 0
				|| mapTree.get(topIndex).get(setIndex).get(groupIndex).size() == 0) {
			System.out.println("通讯录为空");
			return new HashMap<String, String>();
		}
		currentMap = mapTree.get(topIndex).get(setIndex).get(groupIndex).get(rowIndex);
		return currentMap;
	}

	/**
	 * Same walk, stopping at the set level; returns the live list of groups that holds the row.
	 * String mode only, since the final lookup dereferences stringTree.
	 */
	public ArrayList<ArrayList<ArrayList<String>>> getGroupSet(int groupPosition) {
		int topIndex = 0;
		int setIndex = 0;
		int rowCounter = 0;
		if (this.stringTree != null) {
			for (int i0 = 0, x0 = stringTree.size(); i0 < x0; i0++) {
				topIndex = i0;
				for (int i1 = 0, x1 = stringTree.get(i0).size(); i1 < x1; i1++) {
					setIndex = i1;
					for (int i2 = 0, x2 = stringTree.get(i0).get(i1).size(); i2 < x2; i2++) {
						for (int i3 = 0, x3 = stringTree.get(i0).get(i1).get(i2).size(); i3 < x3; i3++) {
							rowCounter++;
							if ((rowCounter - 1) == groupPosition) {
								break;
							}
						}
						if ((rowCounter - 1) == groupPosition) {
							break;
						}
					}
					if ((rowCounter - 1) == groupPosition) {
						break;
					}
				}
				if ((rowCounter - 1) == groupPosition) {
					break;
				}
			}
		}
		currentGroupSet = stringTree.get(topIndex).get(setIndex);
		return currentGroupSet;
	}

	/**
	 * Map-mode set holding groupPosition. It is returned live, so addMemberRow appends new type
	 * "4" groups to it and removeRowAt and removeGroupAt remove groups from it.
	 */
	public ArrayList<ArrayList<HashMap<String, String>>> getMapGroupSet(int groupPosition) {
		int topIndex = 0;
		int setIndex = 0;
		int rowCounter = 0;
		if (this.mapTree != null) {
			for (int i0 = 0, x0 = mapTree.size(); i0 < x0; i0++) {
				topIndex = i0;
				for (int i1 = 0, x1 = mapTree.get(i0).size(); i1 < x1; i1++) {
					setIndex = i1;
					for (int i2 = 0, x2 = mapTree.get(i0).get(i1).size(); i2 < x2; i2++) {
						for (int i3 = 0, x3 = mapTree.get(i0).get(i1).get(i2).size(); i3 < x3; i3++) {
							rowCounter++;
							if ((rowCounter - 1) == groupPosition) {
								break;
							}
						}
						if ((rowCounter - 1) == groupPosition) {
							break;
						}
					}
					if ((rowCounter - 1) == groupPosition) {
						break;
					}
				}
				if ((rowCounter - 1) == groupPosition) {
					break;
				}
			}
		}
		currentMapGroupSet = mapTree.get(topIndex).get(setIndex);
		return currentMapGroupSet;
	}

	/**
	 * Returns the live top entry, the list of sets, that holds groupPosition. String mode only.
	 */
	public ArrayList<ArrayList<ArrayList<ArrayList<String>>>> getGroupSetList(int groupPosition) {
		int topIndex = 0;
		int rowCounter = 0;
		if (this.stringTree != null) {
			for (int i0 = 0, x0 = stringTree.size(); i0 < x0; i0++) {
				topIndex = i0;
				for (int i1 = 0, x1 = stringTree.get(i0).size(); i1 < x1; i1++) {
					for (int i2 = 0, x2 = stringTree.get(i0).get(i1).size(); i2 < x2; i2++) {
						for (int i3 = 0, x3 = stringTree.get(i0).get(i1).get(i2).size(); i3 < x3; i3++) {
							rowCounter++;
							if ((rowCounter - 1) == groupPosition) {
								break;
							}
						}
						if ((rowCounter - 1) == groupPosition) {
							break;
						}
					}
					if ((rowCounter - 1) == groupPosition) {
						break;
					}
				}
				if ((rowCounter - 1) == groupPosition) {
					break;
				}
			}
		}
		currentGroupSetList = stringTree.get(topIndex);
		return currentGroupSetList;
	}

	/**
	 * Map-mode top entry holding groupPosition; addMemberRow appends type "7" sets to it and
	 * insertIntoSetList inserts type "1" sets.
	 */
	public ArrayList<ArrayList<ArrayList<HashMap<String, String>>>> getMapGroupSetList(int groupPosition) {
		// A null or empty mapTree gives a new empty list that is not attached to the tree, so
		// adding to it changes nothing, and getGroupSetListCount then reports 0.
		if ((mapTree == null) || !(mapTree.size() > 0)) {
			currentMapGroupSetList = new ArrayList<ArrayList<ArrayList<HashMap<String, String>>>>();
			return currentMapGroupSetList;
		}
		int topIndex = 0;
		int rowCounter = 0;
		for (int i0 = 0, x0 = mapTree.size(); i0 < x0; i0++) {
			topIndex = i0;
			for (int i1 = 0, x1 = mapTree.get(i0).size(); i1 < x1; i1++) {
				for (int i2 = 0, x2 = mapTree.get(i0).get(i1).size(); i2 < x2; i2++) {
					for (int i3 = 0, x3 = mapTree.get(i0).get(i1).get(i2).size(); i3 < x3; i3++) {
						rowCounter++;
						if ((rowCounter - 1) == groupPosition) {
							break;
						}
					}
					if ((rowCounter - 1) == groupPosition) {
						break;
					}
				}
				if ((rowCounter - 1) == groupPosition) {
					break;
				}
			}
			if ((rowCounter - 1) == groupPosition) {
				break;
			}
		}
		currentMapGroupSetList = mapTree.get(topIndex);
		return currentMapGroupSetList;
	}

	public String getValue(HashMap<String, String> hashMap, String key) {
		return hashMap.get(key);
	}

	/**
	 * Number of groups in the set holding the row; addMemberRow compares it with 1 for type "4"
	 * rows. Map mode is taken whenever stringTree is null.
	 */
	public int getGroupSetCount(int groupPosition) {
		int size = 0;
		if (stringTree != null) {
			currentGroupSet = getGroupSet(groupPosition);
			size = currentGroupSet.size();
		} else {
			currentMapGroupSet = getMapGroupSet(groupPosition);
			size = currentMapGroupSet.size();
		}
		return size;
	}

	/**
	 * Number of sets in the top entry holding the row; addMemberRow compares it with 1 for type
	 * "7" rows.
	 */
	public int getGroupSetListCount(int groupPosition) {
		int size = 0;
		if (stringTree != null) {
			currentGroupSetList = getGroupSetList(groupPosition);
			size = (currentGroupSetList != null) ? currentGroupSetList.size() : 0;
		} else {
			currentMapGroupSetList = getMapGroupSetList(groupPosition);
			size = (currentMapGroupSetList != null) ? currentMapGroupSetList.size() : 0;
		}
		return size;
	}

	/**
	 * Counts top entries only; 0 when neither tree exists.
	 */
	public int getTopLevelCount() {
		int count = 0;
		if (stringTree != null) {
			count = stringTree.size();
		} else if (mapTree != null) {
			count = mapTree.size();
		}
		return count;
	}

	/**
	 * Returns null for a position outside 0 to getRowCount() - 1. Otherwise it appends the top,
	 * set, group and row indices to positionBuffer and returns that same list, so the list grows
	 * by four on each call and every caller holds the same object.
	 */
	public ArrayList<Integer> getPathIndices(int position) {
		if ((position < getRowCount()) && (position > -1)) {
		} else {
			return null;
		}
		int topIndex = 0;
		int setIndex = 0;
		int groupIndex = 0;
		int rowIndex = 0;
		int rowCounter = 0;
		if (this.stringTree != null) {
			for (int i0 = 0, x0 = stringTree.size(); i0 < x0; i0++) {
				topIndex = i0;
				for (int i1 = 0, x1 = stringTree.get(i0).size(); i1 < x1; i1++) {
					setIndex = i1;
					for (int i2 = 0, x2 = stringTree.get(i0).get(i1).size(); i2 < x2; i2++) {
						groupIndex = i2;
						for (int i3 = 0, x3 = stringTree.get(i0).get(i1).get(i2).size(); i3 < x3; i3++) {
							rowIndex = i3;
							rowCounter++;
							if ((rowCounter - 1) == position) {
								break;
							}
						}
						if ((rowCounter - 1) == position) {
							break;
						}
					}
					if ((rowCounter - 1) == position) {
						break;
					}
				}
				if ((rowCounter - 1) == position) {
					break;
				}
			}
		} else if (mapTree != null) {
			for (int i0 = 0, x0 = mapTree.size(); i0 < x0; i0++) {
				topIndex = i0;
				for (int i1 = 0, x1 = mapTree.get(i0).size(); i1 < x1; i1++) {
					setIndex = i1;
					for (int i2 = 0, x2 = mapTree.get(i0).get(i1).size(); i2 < x2; i2++) {
						groupIndex = i2;
						for (int i3 = 0, x3 = mapTree.get(i0).get(i1).get(i2).size(); i3 < x3; i3++) {
							rowIndex = i3;
							rowCounter++;
							if ((rowCounter - 1) == position) {
								break;
							}
						}
						if ((rowCounter - 1) == position) {
							break;
						}
					}
					if ((rowCounter - 1) == position) {
						break;
					}
				}
				if ((rowCounter - 1) == position) {
					break;
				}
			}
		}
		positionBuffer.add(Integer.valueOf(topIndex));
		positionBuffer.add(Integer.valueOf(setIndex));
		positionBuffer.add(Integer.valueOf(groupIndex));
		positionBuffer.add(Integer.valueOf(rowIndex));
		return positionBuffer;
	}

	/**
	 * Same walk as getPathIndices, but it returns a new list of the four indices as decimal
	 * strings, which the remove methods parse back with Integer.valueOf. For position 3 in the
	 * tree sketched under childCount it gives "0", "1", "0", "0". It returns null outside the row
	 * range.
	 */
	public ArrayList<String> getPathIndexStrings(int position) {
		ArrayList<String> indexes = new ArrayList<String>();
		if ((position < getRowCount()) && (position > -1)) {
		} else {
			return null;
		}
		int topIndex = 0;
		int setIndex = 0;
		int groupIndex = 0;
		int rowIndex = 0;
		int rowCounter = 0;
		if (this.stringTree != null) {
			for (int i0 = 0, x0 = stringTree.size(); i0 < x0; i0++) {
				topIndex = i0;
				for (int i1 = 0, x1 = stringTree.get(i0).size(); i1 < x1; i1++) {
					setIndex = i1;
					for (int i2 = 0, x2 = stringTree.get(i0).get(i1).size(); i2 < x2; i2++) {
						groupIndex = i2;
						for (int i3 = 0, x3 = stringTree.get(i0).get(i1).get(i2).size(); i3 < x3; i3++) {
							rowIndex = i3;
							rowCounter++;
							if ((rowCounter - 1) == position) {
								break;
							}
						}
						if ((rowCounter - 1) == position) {
							break;
						}
					}
					if ((rowCounter - 1) == position) {
						break;
					}
				}
				if ((rowCounter - 1) == position) {
					break;
				}
			}
		} else if (mapTree != null) {
			for (int i0 = 0, x0 = mapTree.size(); i0 < x0; i0++) {
				topIndex = i0;
				for (int i1 = 0, x1 = mapTree.get(i0).size(); i1 < x1; i1++) {
					setIndex = i1;
					for (int i2 = 0, x2 = mapTree.get(i0).get(i1).size(); i2 < x2; i2++) {
						groupIndex = i2;
						for (int i3 = 0, x3 = mapTree.get(i0).get(i1).get(i2).size(); i3 < x3; i3++) {
							rowIndex = i3;
							rowCounter++;
							if ((rowCounter - 1) == position) {
								break;
							}
						}
						if ((rowCounter - 1) == position) {
							break;
						}
					}
					if ((rowCounter - 1) == position) {
						break;
					}
				}
				if ((rowCounter - 1) == position) {
					break;
				}
			}
		}
		indexes.add("" + topIndex);
		indexes.add("" + setIndex);
		indexes.add("" + groupIndex);
		indexes.add("" + rowIndex);
		return indexes;
	}

	/**
	 * Adds a clone of the map next to the row at position, the parent row that addAddressRow found
	 * by id. Where the clone lands depends on address_rowtype: "3" goes at the end of the group
	 * holding position, "4" becomes a new one-row group at the end of that set, and "7" a new
	 * one-group set at the end of that top entry; any other type is not inserted. A missing type
	 * key throws NullPointerException.
	 */
	public void addMemberRow(int position, HashMap<String, String> hashMapIn) {
		HashMap<String, String> row = (HashMap<String, String>) hashMapIn.clone();
		int nextPosition = position + 1;
		// The new row copies the hide flag of the row after position only when such a row exists
		// and the container it joins already holds more than one item; otherwise it starts hidden.
		// Example: a type "3" row for a group of 3 rows at position 5, where row 6 has "no", gets
		// "no".
		if (nextPosition < getRowCount()) {
			int count = 0;
			if (row.get("address_rowtype").equals("3")) {
				count = getMapGroup(position).size();
			} else if (row.get("address_rowtype").equals("4")) {
				count = getGroupSetCount(position);
			} else if (row.get("address_rowtype").equals("7")) {
				count = getGroupSetListCount(position);
			}
			if (count > 1) {
				if (!getRowHideAt(nextPosition).equals("yes")) {
					row.put("address_row_hide", "no");
				} else {
					row.put("address_row_hide", "yes");
				}
			} else {
				row.put("address_row_hide", "yes");
			}
		} else {
			row.put("address_row_hide", "yes");
		}
		// The type "2" row heads its group, so a type "3" member lands after the existing members
		// of that group.
		if (row.get("address_rowtype").equals("3")) {
			getMapGroup(position).add(row);
		} else if (row.get("address_rowtype").equals("4")) {
			// Appended after every group in the set, so type "4" groups follow the type "2"
			// groups, which insertIntoGroup keeps in front of the first type "4" group.
			ArrayList<ArrayList<HashMap<String, String>>> groupSet = getMapGroupSet(position);
			ArrayList<HashMap<String, String>> group = new ArrayList<HashMap<String, String>>();
			group.add(row);
			groupSet.add(group);
		} else if (row.get("address_rowtype").equals("7")) {
			// Appended after every set in the top entry, so type "7" sets stay at the end, where
			// insertIntoSetList looks for the first of them.
			ArrayList<ArrayList<ArrayList<HashMap<String, String>>>> groupSetList = getMapGroupSetList(position);
			ArrayList<ArrayList<HashMap<String, String>>> groupSet = new ArrayList<ArrayList<HashMap<String, String>>>();
			ArrayList<HashMap<String, String>> group = new ArrayList<HashMap<String, String>>();
			group.add(row);
			groupSet.add(group);
			groupSetList.add(groupSet);
			System.out.println("完成超父成员添加");
		}
	}

	/**
	 * Creates a new top entry holding only a clone of the map, wrapped in a one-row group inside a
	 * one-group set, and appends it to mapTree. Map mode only, since a null mapTree makes the add
	 * throw. The row becomes the first row of its entry, which the span scans starting at the head
	 * row depend on.
	 */
	public void addTopLevel(HashMap<String, String> hashMapIn) {
		ArrayList<HashMap<String, String>> adl0 = new ArrayList<HashMap<String, String>>();
		adl0.add((HashMap<String, String>) hashMapIn.clone());
		ArrayList<ArrayList<HashMap<String, String>>> adl1 = new ArrayList<ArrayList<HashMap<String, String>>>();
		adl1.add(adl0);
		ArrayList<ArrayList<ArrayList<HashMap<String, String>>>> adl2 = new ArrayList<ArrayList<ArrayList<HashMap<String, String>>>>();
		adl2.add(adl1);
		mapTree.add(adl2);
	}

	/**
	 * Puts a clone of the map in a new one-group set inside the top entry holding groupPosition.
	 * It is inserted at si, the index of the first set whose first row has type "7", so before
	 * the members directly under the top organisation, and appended when no such set exists.
	 */
	public void insertIntoSetList(HashMap<String, String> hashMapIn, int groupPosition) {
		// groupPosition is the type "0" row that addAddressRow found, so this selects the top
		// entry to extend.
		currentMapGroupSetList = getMapGroupSetList(groupPosition);
		ArrayList<HashMap<String, String>> adl0 = new ArrayList<HashMap<String, String>>();
		adl0.add((HashMap<String, String>) hashMapIn.clone());
		ArrayList<ArrayList<HashMap<String, String>>> adl1 = new ArrayList<ArrayList<HashMap<String, String>>>();
		adl1.add(adl0);
		boolean hasteammember = false;
		int si = 0;
		// Each set must have a first group with a first row or get(0) throws. Index 0 holds the
		// head set from addTopLevel, whose first row is type "0", so it never matches and the new
		// set goes after it and after earlier type "1" sets. si is used only when a match sets
		// hasteammember.
		for (int i0 = 0, x0 = currentMapGroupSetList.size(); i0 < x0; i0++) {
			si = i0;
			currentMapGroupSet = currentMapGroupSetList.get(i0);
			currentMapGroup = currentMapGroupSet.get(0);
			currentMap = currentMapGroup.get(0);
			if (currentMap.get("address_rowtype").equals("7")) {
				hasteammember = true;
				break;
			}
		}
		if (hasteammember) {
			currentMapGroupSetList.add(si, adl1);
		} else {
			currentMapGroupSetList.add(adl1);
		}
	}

	/**
	 * Same placement rule one level down. The new one-row group goes in at si, the first group in
	 * the set headed by a type "4" row, and is appended when there is none.
	 */
	public void insertIntoGroup(HashMap<String, String> hashMapIn, int groupPosition) {
		// groupPosition is the type "1" row that addAddressRow found, so this selects that row's
		// set.
		currentMapGroupSet = getMapGroupSet(groupPosition);
		ArrayList<HashMap<String, String>> adl0 = new ArrayList<HashMap<String, String>>();
		adl0.add((HashMap<String, String>) hashMapIn.clone());
		boolean hasteammember = false;
		int si = 0;
		// Index 0 holds the group whose first row is the type "1" row, so it never matches and a
		// new type "2" group goes after it and after earlier type "2" groups, ahead of the type
		// "4" groups.
		for (int i0 = 0, x0 = currentMapGroupSet.size(); i0 < x0; i0++) {
			si = i0;
			currentMapGroup = currentMapGroupSet.get(i0);
			currentMap = currentMapGroup.get(0);
			if (currentMap.get("address_rowtype").equals("4")) {
				hasteammember = true;
				break;
			}
		}
		if (hasteammember) {
			currentMapGroupSet.add(si, adl0);
		} else {
			currentMapGroupSet.add(adl0);
		}
	}

	/**
	 * Removes the row at flat position i, and for a type "4" row also the whole group that held
	 * it, or for type "7" the whole set. The path and the type are read before any removal because
	 * flat positions shift once a row is gone. Example: a type "4" row at indices 0, 1, 2, 0 is
	 * removed from group 2, and then group 2 is removed from set 1.
	 */
	public void removeRowAt(int i) {
		int s = 0;
		int w = 0;
		int r = 0;
		String rowtype = "0";
		if (stringTree != null) {
			ArrayList<String> indexes = getPathIndexStrings(i);
			rowtype = getRowTypeAt(i);
			currentRowGroup = stringTree.get(Integer.valueOf(indexes.get(0))).get(Integer.valueOf(indexes.get(1)))
					.get(Integer.valueOf(indexes.get(2)));
			r = Integer.valueOf(indexes.get(3));
			currentRowGroup.remove(r);
			if (rowtype.equals("4")) {
				currentGroupSet = stringTree.get(Integer.valueOf(indexes.get(0))).get(Integer.valueOf(indexes.get(1)));
				w = Integer.valueOf(indexes.get(2));
				currentGroupSet.remove(w);
			} else if (rowtype.equals("7")) {
				currentGroupSetList = stringTree.get(Integer.valueOf(indexes.get(0)));
				s = Integer.valueOf(indexes.get(1));
				currentGroupSetList.remove(s);
			}
		} else {
			ArrayList<String> indexes = getPathIndexStrings(i);
			rowtype = getRowTypeAt(i);
			currentMapGroup = mapTree.get(Integer.valueOf(indexes.get(0))).get(Integer.valueOf(indexes.get(1))).get(Integer.valueOf(indexes.get(2)));
			r = Integer.valueOf(indexes.get(3));
			currentMapGroup.remove(r);
			if (rowtype.equals("4")) {
				currentMapGroupSet = mapTree.get(Integer.valueOf(indexes.get(0))).get(Integer.valueOf(indexes.get(1)));
				w = Integer.valueOf(indexes.get(2));
				currentMapGroupSet.remove(w);
			} else if (rowtype.equals("7")) {
				currentMapGroupSetList = mapTree.get(Integer.valueOf(indexes.get(0)));
				s = Integer.valueOf(indexes.get(1));
				currentMapGroupSetList.remove(s);
			}
		}
	}

	/**
	 * Removes the whole group holding position i from its set; index 2 of the path is the group
	 * index. The set lookup and the path are two separate full walks.
	 */
	public void removeGroupAt(int i) {
		if (stringTree != null) {
			currentGroupSet = getGroupSet(i);
			int w = Integer.valueOf(getPathIndexStrings(i).get(2));
			currentGroupSet.remove(w);
		} else {
			currentMapGroupSet = getMapGroupSet(i);
			int w = Integer.valueOf(getPathIndexStrings(i).get(2));
			currentMapGroupSet.remove(w);
		}
	}

	/**
	 * Removes the whole set holding position i from its top entry, using index 1 of the path.
	 */
	public void removeSetAt(int i) {
		if (stringTree != null) {
			int s = Integer.valueOf(getPathIndexStrings(i).get(1));
			currentGroupSetList = getGroupSetList(i);
			currentGroupSetList.remove(s);
		} else {
			int s = Integer.valueOf(getPathIndexStrings(i).get(1));
			currentMapGroupSetList = getMapGroupSetList(i);
			currentMapGroupSetList.remove(s);
		}
	}

	/**
	 * Removes the whole top entry holding position i, using index 0 of the path.
	 */
	public void removeTopAt(int i) {
		if (stringTree != null) {
			int t = Integer.valueOf(getPathIndexStrings(i).get(0));
			stringTree.remove(t);
		} else {
			int t = Integer.valueOf(getPathIndexStrings(i).get(0));
			mapTree.remove(t);
		}
	}

	/**
	 * The string-mode getters read fixed columns: 0 the creator id, 1 to 4 the four names, 6 the
	 * value that map mode holds as address_number, 7 the row type, 9 the hide flag, 10 the unread
	 * count and 11 the join field. Map mode reads the matching address_ keys, which give null when
	 * missing.
	 */
	public String getCreateUserIdAt(int i) {
		if (stringTree != null) {
			currentRow = getRow(i);
			return currentRow.get(0);
		} else {
			currentMap = getMap(i);
			return getValue(currentMap, "address_Create_userid");
		}
	}

	/**
	 * Each of these getters does a full walk through getRow or getMap, and the map branch goes
	 * through getValue.
	 */
	public String getCfzzNameAt(int i) {
		if (stringTree != null) {
			currentRow = getRow(i);
			return currentRow.get(1);
		} else {
			currentMap = getMap(i);
			return getValue(currentMap, "address_CFZZ_name");
		}
	}
	public String getFzzNameAt(int i) {
		if (stringTree != null) {
			currentRow = getRow(i);
			return currentRow.get(2);
		} else {
			currentMap = getMap(i);
			return getValue(currentMap, "address_FZZ_name");
		}
	}
	public String getZzzNameAt(int i) {
		if (stringTree != null) {
			currentRow = getRow(i);
			return currentRow.get(3);
		} else {
			currentMap = getMap(i);
			return getValue(currentMap, "address_zzz_name");
		}
	}
	public String getMemberNameAt(int i) {
		if (stringTree != null) {
			currentRow = getRow(i);
			return currentRow.get(4);
		} else {
			currentMap = getMap(i);
			return getValue(currentMap, "address_member_name");
		}
	}
	/**
	 * Returns "30" (DEFAULT_ROW_TYPE) for an empty string row or for a map without
	 * address_rowtype, which includes the empty map getMap gives for an out-of-range position.
	 */
	public String getRowTypeAt(int i) {
		if (stringTree != null) {
			currentRow = getRow(i);
			String rowtype = DEFAULT_ROW_TYPE + "";
			if (currentRow.size() > 0) {
				rowtype = currentRow.get(7);
			}
			return rowtype;
		} else {
			currentMap = getMap(i);
			if (currentMap.containsKey("address_rowtype")) {
				return currentMap.get("address_rowtype");
			} else {
				return DEFAULT_ROW_TYPE + "";
			}
		}
	}
	/**
	 * Numeric form of getRowTypeAt; a type string that is not a number throws
	 * NumberFormatException.
	 */
	public int getRowTypeValue(int i) {
		if (stringTree != null) {
			currentRow = getRow(i);
			if (currentRow.size() > 0) {
				return Integer.valueOf(currentRow.get(7));
			} else {
				return DEFAULT_ROW_TYPE;
			}
			
		} else {
			currentMap = getMap(i);
			if (currentMap.containsKey("address_rowtype")) {
				return Integer.valueOf(currentMap.get("address_rowtype"));
			} else {
				return Integer.valueOf(DEFAULT_ROW_TYPE + "");
			}
		}
	}
	/**
	 * In map mode this returns null when the row has no address_row_hide key.
	 */
	public String getRowHideAt(int i) {
		if (stringTree != null) {
			currentRow = getRow(i);
			return currentRow.get(9);
		} else {
			currentMap = getMap(i);
			return currentMap.get("address_row_hide");
		}
	}
	/**
	 * Map mode gives 0 when the key is missing or its value is null; a value that is not a number
	 * throws NumberFormatException in either mode.
	 */
	public Integer getUnreadCountAt(int i) {
		if (stringTree != null) {
			currentRow = getRow(i);
			return Integer.valueOf(currentRow.get(10));
		} else {
			currentMap = getMap(i);
			int unreadcount = 0;
			if (currentMap.containsKey("address_count_message_notread")) {
				if (currentMap.get("address_count_message_notread") != null) {
					return Integer.valueOf(currentMap.get("address_count_message_notread"));
				}
			}
			return unreadcount;
		}
	}
	/**
	 * Writes into the live row, so every later lookup sees the change. In map mode an out-of-range
	 * i writes into the throwaway map from getMap.
	 */
	public void setRowHide(int i, String rowHide) {
		if (stringTree != null) {
			currentRow = getRow(i);
			currentRow.set(9, rowHide);
		} else {
			currentMap = getMap(i);
			currentMap.put("address_row_hide", rowHide);
		}
	}

	/**
	 * Sums group sizes over all four levels. It sits in most loop conditions, so each test repeats
	 * a full walk and prints two log lines, and a loop over getMap is roughly quadratic in the row
	 * count. With neither tree set, the map branch throws NullPointerException.
	 */
	public int getRowCount() {
		int RowCount = 0;
		if (stringTree != null) {
			for (int i0 = 0, x0 = stringTree.size(); i0 < x0; i0++) {
				for (int i1 = 0, x1 = stringTree.get(i0).size(); i1 < x1; i1++) {
					for (int i2 = 0, x2 = stringTree.get(i0).get(i1).size(); i2 < x2; i2++) {
						RowCount += stringTree.get(i0).get(i1).get(i2).size();
					}
				}
			}
			System.out.println("tdldwcfmore!=null");
		} else {
			for (int i0 = 0, x0 = mapTree.size(); i0 < x0; i0++) {
				for (int i1 = 0, x1 = mapTree.get(i0).size(); i1 < x1; i1++) {
					for (int i2 = 0, x2 = mapTree.get(i0).get(i1).size(); i2 < x2; i2++) {
						RowCount += mapTree.get(i0).get(i1).get(i2).size();
					}
				}
			}
			System.out.println("tdldwcfmore_hashmap!=null");
		}
		System.out.println("countline:" + RowCount);
		return RowCount;
	}
	/**
	 * Rows in the top entry holding groupPosition, summed over its sets and groups. Example: in
	 * the tree sketched under childCount every position gives 6.
	 */
	public int countLeafRows(int groupPosition) {
		int count = 0;
		if (stringTree != null) {
			currentGroupSetList = getGroupSetList(groupPosition);
			for (int i0 = 0, x0 = currentGroupSetList.size(); i0 < x0; i0++) {
				currentGroupSet = currentGroupSetList.get(i0);
				for (int i1 = 0, x1 = currentGroupSet.size(); i1 < x1; i1++) {
					currentRowGroup = currentGroupSet.get(i1);
					count += currentRowGroup.size();
				}
			}
		} else {
			currentMapGroupSetList = getMapGroupSetList(groupPosition);
			for (int i0 = 0, x0 = currentMapGroupSetList.size(); i0 < x0; i0++) {
				currentMapGroupSet = currentMapGroupSetList.get(i0);
				for (int i1 = 0, x1 = currentMapGroupSet.size(); i1 < x1; i1++) {
					currentMapGroup = currentMapGroupSet.get(i1);
					count += currentMapGroup.size();
				}
			}
		}
		return count;
	}
	/**
	 * Same computation as countLeafRows; getMembersOfOrg and getRowSpan use this one.
	 */
	public int countLeafRowsInGroup(int groupPosition) {
		int count = 0;
		if (stringTree != null) {
			currentGroupSetList = getGroupSetList(groupPosition);
			for (int i0 = 0, x0 = currentGroupSetList.size(); i0 < x0; i0++) {
				currentGroupSet = currentGroupSetList.get(i0);
				for (int i1 = 0, x1 = currentGroupSet.size(); i1 < x1; i1++) {
					currentRowGroup = currentGroupSet.get(i1);
					count += currentRowGroup.size();
				}
			}
		} else {
			currentMapGroupSetList = getMapGroupSetList(groupPosition);
			for (int i0 = 0, x0 = currentMapGroupSetList.size(); i0 < x0; i0++) {
				currentMapGroupSet = currentMapGroupSetList.get(i0);
				for (int i1 = 0, x1 = currentMapGroupSet.size(); i1 < x1; i1++) {
					currentMapGroup = currentMapGroupSet.get(i1);
					count += currentMapGroup.size();
				}
			}
		}
		return count;
	}
	/**
	 * Rows in the set holding groupPosition. In the tree sketched under childCount, position 1
	 * gives 3 (2 + 1) and position 4 gives 3.
	 */
	public int countRowsInSet(int groupPosition) {
		int count = 0;
		if (stringTree != null) {
			currentGroupSet = getGroupSet(groupPosition);
			for (int i = 0, x = currentGroupSet.size(); i < x; i++) {
				currentRowGroup = currentGroupSet.get(i);
				count += currentRowGroup.size();
			}
		} else {
			currentMapGroupSet = getMapGroupSet(groupPosition);
			for (int i = 0, x = currentMapGroupSet.size(); i < x; i++) {
				currentMapGroup = currentMapGroupSet.get(i);
				count += currentMapGroup.size();
			}
		}
		return count;
	}
	/**
	 * Same computation as countRowsInSet; getMembersOfOrg and getRowSpan use this one.
	 */
	public int countRowsInSetAlt(int groupPosition) {
		int count = 0;
		if (stringTree != null) {
			currentGroupSet = getGroupSet(groupPosition);
			for (int i = 0, x = currentGroupSet.size(); i < x; i++) {
				currentRowGroup = currentGroupSet.get(i);
				count += currentRowGroup.size();
			}
		} else {
			currentMapGroupSet = getMapGroupSet(groupPosition);
			for (int i = 0, x = currentMapGroupSet.size(); i < x; i++) {
				currentMapGroup = currentMapGroupSet.get(i);
				count += currentMapGroup.size();
			}
		}
		return count;
	}
	/**
	 * Size of the group holding groupPosition, the same value childCount gives.
	 */
	public int getGroupRowCount(int groupPosition) {
		int groupCount = 0;
		if (stringTree != null) {
			currentRowGroup = getRowGroup(groupPosition);
			groupCount = currentRowGroup.size();
		} else {
			currentMapGroup = getMapGroup(groupPosition);
			groupCount = currentMapGroup.size();
		}
		return groupCount;
	}
	/**
	 * Same as getGroupRowCount; getMembersOfOrg and getRowSpan use this one.
	 */
	public int getGroupRowCountAlt(int groupPosition) {
		int groupCount = 0;
		if (stringTree != null) {
			currentRowGroup = getRowGroup(groupPosition);
			groupCount = currentRowGroup.size();
		} else {
			currentMapGroup = getMapGroup(groupPosition);
			groupCount = currentMapGroup.size();
		}
		return groupCount;
	}
	/**
	 * Returns the flat position of the first exact match from the start of the tree, or -1, and
	 * leaves searchCursor alone. A row matches when the name for its own type equals data (type
	 * "0" column 1, "1" column 2, "2" column 3, "3", "4" or "7" column 4) or when its number in
	 * column 6 equals data, whatever its type.
	 */
	public int findFirstMatch(String data) {
		int counter = 0;
		boolean found = false;
		int position = -1;
		if (stringTree != null) {
			int topGroups = this.getTopLevelCount();
			for (int g0 = 0; g0 < topGroups; g0++) {
				currentGroupSetList = stringTree.get(g0);
				for (int i0 = 0, x0 = currentGroupSetList.size(); i0 < x0; i0++) {
					currentGroupSet = currentGroupSetList.get(i0);
					for (int i1 = 0, x1 = currentGroupSet.size(); i1 < x1; i1++) {
						int counter1 = currentGroupSet.get(i1).size();
						currentRowGroup = currentGroupSet.get(i1);
						for (int i2 = 0, x2 = counter1; i2 < x2; i2++) {
							currentRow = currentRowGroup.get(i2);
							counter++;
							if ((currentRow.get(1).equals(data) && currentRow.get(7).equals("0"))
									|| (currentRow.get(2).equals(data) && currentRow.get(7).equals("1"))
									|| (currentRow.get(3).equals(data) && currentRow.get(7).equals("2"))
									|| (currentRow.get(4).equals(data) && (currentRow.get(7).equals("3")
											|| currentRow.get(7).equals("4") || currentRow.get(7).equals("7")))
									|| currentRow.get(6).equals(data)) {
								found = true;
								break;
							}
						}
						if (found) {
							break;
						}
					}
					if (found) {
						break;
					}
				}
				if (found) {
					break;
				}
			}
			// counter is the number of rows visited. A full walk means either the last row matched
			// or nothing did, so found decides. A walk that stopped early stopped on the hit. With
			// 5 rows and a hit at position 2, counter is 3 and the result is 2. With no hit,
			// counter is 5 and the result is -1.
			if (counter == (getRowCount())) {
				if (found) {
					position = counter - 1;
				} else {
					position = -1;
				}
			} else {
				position = counter - 1;
			}
		} else {
			int topGroups = this.getTopLevelCount();
			for (int g0 = 0; g0 < topGroups; g0++) {
				currentMapGroupSetList = mapTree.get(g0);
				for (int i0 = 0, x0 = currentMapGroupSetList.size(); i0 < x0; i0++) {
					currentMapGroupSet = currentMapGroupSetList.get(i0);
					for (int i1 = 0, x1 = currentMapGroupSet.size(); i1 < x1; i1++) {
						int counter1 = currentMapGroupSet.get(i1).size();
						currentMapGroup = currentMapGroupSet.get(i1);
						for (int i2 = 0, x2 = counter1; i2 < x2; i2++) {
							currentMap = currentMapGroup.get(i2);
							counter++;
							// Map mode applies the same rule to the named keys. A null value
							// reached by this test throws NullPointerException, so visited rows
							// need these keys filled.
							if ((currentMap.get("address_CFZZ_name").equals(data) && currentMap.get("address_rowtype").equals("0"))
									|| (currentMap.get("address_FZZ_name").equals(data) && currentMap.get("address_rowtype").equals("1"))
									|| (currentMap.get("address_zzz_name").equals(data) && currentMap.get("address_rowtype").equals("2"))
									|| (currentMap.get("address_member_name").equals(data) && (currentMap.get("address_rowtype").equals("3")
											|| currentMap.get("address_rowtype").equals("4") || currentMap.get("address_rowtype").equals("7")))
									|| currentMap.get("address_number").equals(data)) {
								found = true;
								break;
							}
						}
						if (found) {
							break;
						}
					}
					if (found) {
						break;
					}
				}
				if (found) {
					break;
				}
			}
			if (counter == (getRowCount())) {
				if (found) {
					position = counter - 1;
				} else {
					position = -1;
				}
			} else {
				position = counter - 1;
			}
		}
		return position;
	}
	/**
	 * Moves forward from searchCursor + 1 to the next exact match under findFirstMatch's rule,
	 * leaves searchCursor on it and returns it. With no match it restores searchCursor and returns
	 * -1. Example: cursor 2, six rows, match at 4: row 3 is tested, then row 4 matches and the
	 * cursor becomes 4.
	 */
	public int findNextMatch(String data) {
		int position = -1;
		if (stringTree != null) {
			int s0 = searchCursor;
			searchCursor++;
			// i0 and searchCursor advance together, so i0 only stops the walk after the last row;
			// searchCursor is the row that gets tested.
			for (int i0 = searchCursor; i0 < getRowCount(); i0++) {
				currentRow = getRow(searchCursor);
				if ((currentRow.get(1).equals(data) && currentRow.get(7).equals("0"))
						|| (currentRow.get(2).equals(data) && currentRow.get(7).equals("1"))
						|| (currentRow.get(3).equals(data) && currentRow.get(7).equals("2"))
						|| (currentRow.get(4).equals(data)
								&& (currentRow.get(7).equals("3") || currentRow.get(7).equals("4") || currentRow.get(7).equals("7")))
						|| currentRow.get(6).equals(data)) {
					position = searchCursor;
					break;
				}
				searchCursor++;
			}
			if (position != -1) {
				searchCursor = position;
			} else {
				searchCursor = s0;
			}
		} else {
			int s0 = searchCursor;
			searchCursor++;
			for (int i0 = searchCursor; i0 < getRowCount(); i0++) {
				currentMap = getMap(searchCursor);
				if ((currentMap.get("address_CFZZ_name").equals(data) && currentMap.get("address_rowtype").equals("0"))
						|| (currentMap.get("address_FZZ_name").equals(data) && currentMap.get("address_rowtype").equals("1"))
						|| (currentMap.get("address_zzz_name").equals(data) && currentMap.get("address_rowtype").equals("2"))
						|| (currentMap.get("address_member_name").equals(data)
								&& (currentMap.get("address_rowtype").equals("3") || currentMap.get("address_rowtype").equals("4") || currentMap.get("address_rowtype").equals("7")))
						|| currentMap.get("address_number").equals(data)) {
					position = searchCursor;
					break;
				}
				searchCursor++;
			}
			if (position != -1) {
				searchCursor = position;
			} else {
				searchCursor = s0;
			}
		}

		return position;
	}

	/**
	 * Backward counterpart of findNextMatch: it tests rows searchCursor - 1 down to 0, returns the
	 * first exact match and moves searchCursor onto it, or returns -2 with the cursor back at its
	 * start.
	 */
	public int findPreviousMatch(String data) {
		int position = -2;
		if (stringTree != null) {
			cachedPositions = getPathIndices(searchCursor);
			int s0 = searchCursor;
			searchCursor--;
			for (int i0 = 0, x0 = getRowCount(); i0 < x0; i0++) {
				// Once searchCursor is below 0 the remaining iterations do nothing. Each live
				// iteration decrements first and reads searchCursor + 1, the value before the
				// decrement. Example: cursor 4, match at 1: the decrement before the loop makes it
				// 3, then rows 3, 2 and 1 are read and 1 is returned.
				if (searchCursor > -1) {
				} else {
					continue;
				}
				searchCursor--;
				currentRow = getRow(searchCursor + 1);
				if ((currentRow.get(1).equals(data) && currentRow.get(7).equals("0"))
						|| (currentRow.get(2).equals(data) && currentRow.get(7).equals("1"))
						|| (currentRow.get(3).equals(data) && currentRow.get(7).equals("2"))
						|| (currentRow.get(4).equals(data)
								&& (currentRow.get(7).equals("3") || currentRow.get(7).equals("4") || currentRow.get(7).equals("7")))
						|| currentRow.get(6).equals(data)) {
					position = searchCursor + 1;
					break;
				}
			}
			if (position != -2) {
				searchCursor = position;
			} else {
				searchCursor = s0;
			}
			return position;
		} else {
			cachedPositions = getPathIndices(searchCursor);
			int s0 = searchCursor;
			searchCursor--;
			for (int i0 = 0, x0 = getRowCount(); i0 < x0; i0++) {
				if (searchCursor > -1) {
				} else {
					continue;
				}
				searchCursor--;
				currentMap = getMap(searchCursor + 1);
				if ((currentMap.get("address_CFZZ_name").equals(data) && currentMap.get("address_rowtype").equals("0"))
						|| (currentMap.get("address_FZZ_name").equals(data) && currentMap.get("address_rowtype").equals("1"))
						|| (currentMap.get("address_zzz_name").equals(data) && currentMap.get("address_rowtype").equals("2"))
						|| (currentMap.get("address_member_name").equals(data) && (currentMap.get("address_rowtype").equals("3")
								|| currentMap.get("address_rowtype").equals("4") || currentMap.get("address_rowtype").equals("7")))
						|| currentMap.get("address_number").equals(data)) {
					position = searchCursor + 1;
					break;
				}
			}
			if (position != -2) {
				searchCursor = position;
			} else {
				searchCursor = s0;
			}
			return position;
		}

	}

	/**
	 * Same walk as findPreviousMatch, but a row matches when its own-type name or its number
	 * contains data as a substring; an empty data matches the first row read.
	 */
	public int findPreviousContaining(String data) {
		int position = -2;
		if (stringTree != null) {
			cachedPositions = getPathIndices(searchCursor);
			int s0 = searchCursor;
			searchCursor--;
			for (int i0 = 0, x0 = getRowCount(); i0 < x0; i0++) {
				if (searchCursor > -1) {
				} else {
					continue;
				}
				searchCursor--;
				currentRow = getRow(searchCursor + 1);
				if ((currentRow.get(1).contains(data) && currentRow.get(7).equals("0"))
						|| (currentRow.get(2).contains(data) && currentRow.get(7).equals("1"))
						|| (currentRow.get(3).contains(data) && currentRow.get(7).equals("2"))
						|| (currentRow.get(4).contains(data)
								&& (currentRow.get(7).equals("3") || currentRow.get(7).equals("4") || currentRow.get(7).equals("7")))
						|| currentRow.get(6).contains(data)) {
					position = searchCursor + 1;
					break;
				}
			}
			if (position != -2) {
				searchCursor = position;
			} else {
				searchCursor = s0;
			}
			return position;
		} else {
			cachedPositions = getPathIndices(searchCursor);
			int s0 = searchCursor;
			searchCursor--;
			for (int i0 = 0, x0 = getRowCount(); i0 < x0; i0++) {
				if (searchCursor > -1) {
				} else {
					continue;
				}
				searchCursor--;
				currentMap = getMap(searchCursor + 1);
				if ((currentMap.get("address_CFZZ_name").contains(data) && currentMap.get("address_rowtype").equals("0"))
						|| (currentMap.get("address_FZZ_name").contains(data) && currentMap.get("address_rowtype").equals("1"))
						|| (currentMap.get("address_zzz_name").contains(data) && currentMap.get("address_rowtype").equals("2"))
						|| (currentMap.get("address_member_name").contains(data) && (currentMap.get("address_rowtype").equals("3") || currentMap.get("address_rowtype").equals("4") || currentMap.get("address_rowtype").equals("7")))
						|| currentMap.get("address_number").contains(data)) {
					position = searchCursor + 1;
					break;
				}
			}
			if (position != -2) {
				searchCursor = position;
			} else {
				searchCursor = s0;
			}
			return position;
		}

	}

	/**
	 * String mode matches the same way as findPreviousContaining. Map mode tests the type before
	 * each name and also checks number02 to number05, each only when the key is present and its
	 * value non-null.
	 */
	public int findPreviousPartial(String data) {
		int position = -2;
		if (stringTree != null) {
			cachedPositions = getPathIndices(searchCursor);
			int s0 = searchCursor;
			searchCursor--;
			for (int i0 = 0, x0 = getRowCount(); i0 < x0; i0++) {
				if (searchCursor > -1) {
				} else {
					continue;
				}
				searchCursor--;
				currentRow = getRow(searchCursor + 1);
				if ((currentRow.get(1).contains(data) && currentRow.get(7).equals("0"))
						|| (currentRow.get(2).contains(data) && currentRow.get(7).equals("1"))
						|| (currentRow.get(3).contains(data) && currentRow.get(7).equals("2"))
						|| (currentRow.get(4).contains(data)
								&& (currentRow.get(7).equals("3") || currentRow.get(7).equals("4") || currentRow.get(7).equals("7")))
						|| currentRow.get(6).contains(data)) {
					position = searchCursor + 1;
					break;
				}
			}
			if (position != -2) {
				searchCursor = position;
			} else {
				searchCursor = s0;
			}
			return position;
		} else {
			cachedPositions = getPathIndices(searchCursor);
			int s0 = searchCursor;
			searchCursor--;
			for (int i0 = 0, x0 = getRowCount(); i0 < x0; i0++) {
				if (searchCursor > -1) {
				} else {
					continue;
				}
				searchCursor--;
				currentMap = getMap(searchCursor + 1);
				if ((currentMap.get("address_CFZZ_name").contains(data) && currentMap.get("address_rowtype").equals("0"))
						|| (currentMap.get("address_rowtype").equals("1") && currentMap.get("address_FZZ_name").contains(data))
						|| (currentMap.get("address_rowtype").equals("2") && currentMap.get("address_zzz_name").contains(data))
						|| ((currentMap.get("address_rowtype").equals("3") || currentMap.get("address_rowtype").equals("4") || currentMap.get("address_rowtype").equals("7"))
								&& currentMap.get("address_member_name").contains(data))
						|| (currentMap.containsKey("address_number") && (currentMap.get("address_number") != null) && currentMap.get("address_number").contains(data))
						|| (currentMap.containsKey("number02") && (currentMap.get("number02") != null) && currentMap.get("number02").contains(data))
						|| (currentMap.containsKey("number03") && (currentMap.get("number03") != null) && currentMap.get("number03").contains(data))
						|| (currentMap.containsKey("number04") && (currentMap.get("number04") != null) && currentMap.get("number04").contains(data))
						|| (currentMap.containsKey("number05") && (currentMap.get("number05") != null) && currentMap.get("number05").contains(data))) {
					position = searchCursor + 1;
					break;
				}
			}
			if (position != -2) {
				searchCursor = position;
			} else {
				searchCursor = s0;
			}
			return position;
		}

	}

	/**
	 * For "next" it scans rows 0 to position and keeps the last type "0" row whose column 1 equals
	 * data, or -1. For any other direction it scans from the last row down to position and keeps
	 * the lowest such row, or -2. Example: type "0" rows named "A" at 0 and 5: "next" with
	 * position 7 gives 5, and the backward scan with position 3 also gives 5.
	 */
	public int findNameIndex(String data, int position, String direction) {
		int previousIndex = -2;
		int nextIndex = -1;
		if (stringTree != null) {
			if (direction.equals("next")) {
				getPathIndices(position);
				int topGroups = this.getTopLevelCount();
				int counter = 0;
				for (int g0 = 0; g0 < topGroups; g0++) {
					currentGroupSetList = stringTree.get(g0);
					for (int i0 = 0, x0 = currentGroupSetList.size(); i0 < x0; i0++) {
						currentGroupSet = currentGroupSetList.get(i0);
						for (int i1 = 0, x1 = currentGroupSet.size(); i1 < x1; i1++) {
							int x2 = currentGroupSet.get(i1).size();
							currentRowGroup = currentGroupSet.get(i1);
							for (int i2 = 0; i2 < x2; i2++) {
								currentRow = currentRowGroup.get(i2);
								counter++;
								if (currentRow.get(1).equals(data) && currentRow.get(7).equals("0")) {
									nextIndex = counter - 1;
								}
								// Tested after the match, so the row at position itself counts
								// before the loops stop and the method returns.
								if (counter > position) {
									break;
								}
							}
							if (counter > position) {
								break;
							}
						}
						if (counter > position) {
							break;
						}
					}
					if (counter > position) {
						return nextIndex;
					}
				}
				return nextIndex;
			} else {
				getPathIndices(position);
				// counter drops before each test, so the row being tested is counter + 1; starting
				// at getRowCount() - 1 makes the first row tested the last row of the tree.
				int counter = this.getRowCount() - 1;
				for (int g0 = this.getTopLevelCount() - 1; g0 > -1; g0--) {
					currentGroupSetList = stringTree.get(g0);
					for (int i0 = currentGroupSetList.size() - 1; i0 > -1; i0--) {
						currentGroupSet = currentGroupSetList.get(i0);
						for (int i1 = currentGroupSet.size() - 1; i1 > -1; i1--) {
							int x2 = currentGroupSet.get(i1).size();
							currentRowGroup = currentGroupSet.get(i1);
							for (int i2 = x2 - 1; i2 > -1; i2--) {
								currentRow = currentRowGroup.get(i2);
								counter--;
								if (currentRow.get(1).equals(data) && currentRow.get(7).equals("0")) {
									previousIndex = counter + 1;
								}
								// Stops after the row at position, the lowest index this branch
								// tests.
								if (counter < position) {
									break;
								}
							}
							if (counter < position) {
								break;
							}
						}
						if (counter < position) {
							break;
						}
					}
					if (counter < position) {
						return previousIndex;
					}
				}
				return previousIndex;
			}
		} else {
			if (direction.equals("next")) {
				getPathIndices(position);
				int topGroups = this.getTopLevelCount();
				int counter = 0;
				for (int g0 = 0; g0 < topGroups; g0++) {
					currentMapGroupSetList = mapTree.get(g0);
					for (int i0 = 0, x0 = currentMapGroupSetList.size(); i0 < x0; i0++) {
						currentMapGroupSet = currentMapGroupSetList.get(i0);
						for (int i1 = 0, x1 = currentMapGroupSet.size(); i1 < x1; i1++) {
							int x2 = currentMapGroupSet.get(i1).size();
							currentMapGroup = currentMapGroupSet.get(i1);
							for (int i2 = 0; i2 < x2; i2++) {
								currentMap = currentMapGroup.get(i2);
								counter++;
								if (currentMap.get("address_CFZZ_name").equals(data) && currentMap.get("address_rowtype").equals("0")) {
									nextIndex = counter - 1;
								}
								if (counter > position) {
									break;
								}
							}
							if (counter > position) {
								break;
							}
						}
						if (counter > position) {
							break;
						}
					}
					if (counter > position) {
						return nextIndex;
					}
				}
				return nextIndex;
			} else {
				getPathIndices(position);
				int counter = this.getRowCount() - 1;
				for (int g0 = this.getTopLevelCount() - 1; g0 > -1; g0--) {
					currentMapGroupSetList = mapTree.get(g0);
					for (int i0 = currentMapGroupSetList.size() - 1; i0 > -1; i0--) {
						currentMapGroupSet = currentMapGroupSetList.get(i0);
						for (int i1 = currentMapGroupSet.size() - 1; i1 > -1; i1--) {
							int x2 = currentMapGroupSet.get(i1).size();
							currentMapGroup = currentMapGroupSet.get(i1);
							for (int i2 = x2 - 1; i2 > -1; i2--) {
								currentMap = currentMapGroup.get(i2);
								counter--;
								if (currentMap.get("address_CFZZ_name").equals(data) && currentMap.get("address_rowtype").equals("0")) {
									previousIndex = counter + 1;
								}
								if (counter < position) {
									break;
								}
							}
							if (counter < position) {
								break;
							}
						}
						if (counter < position) {
							break;
						}
					}
					if (counter < position) {
						return previousIndex;
					}
				}
				return previousIndex;
			}

		}
	}

	/**
	 * Walks back from position itself, not from one below it as findPreviousMatch does, to row 0,
	 * and returns the first type "0" row whose column 1 equals data, or -2. searchCursor is not
	 * touched. Example: position 5 reads rows 5, 4 and so on down to 0.
	 */
	public int findPrevCfzzIndex(String data, int position) {
		if (stringTree != null) {
			getPathIndices(position);
			for (int i0 = 0; i0 < getRowCount(); i0++) {
				if (position > -1) {
				} else {
					continue;
				}
				position--;
				currentRow = getRow(position + 1);
				if (currentRow.get(1).equals(data) && currentRow.get(7).equals("0")) {
					return position + 1;
				}
			}
		} else {
			getPathIndices(position);
			for (int i0 = 0; i0 < getRowCount(); i0++) {
				if (position > -1) {
				} else {
					continue;
				}
				position--;
				currentMap = getMap(position + 1);
				if (currentMap.get("address_CFZZ_name").equals(data) && currentMap.get("address_rowtype").equals("0")) {
					return position + 1;
				}
			}

		}
		return -2;
	}

	/**
	 * findNameIndex applied to column 2 and type "1"; the map branch passes over rows whose
	 * address_FZZ_name is null.
	 */
	public int findFzzNameIndex(String data, int position, String direction) {
		int previousIndex = -2;
		int nextIndex = -1;
		if (stringTree != null) {
			if (direction.equals("next")) {
				getPathIndices(position);
				int topGroups = this.getTopLevelCount();
				int counter = 0;
				for (int g0 = 0; g0 < topGroups; g0++) {
					currentGroupSetList = stringTree.get(g0);
					for (int i0 = 0, x0 = currentGroupSetList.size(); i0 < x0; i0++) {
						currentGroupSet = currentGroupSetList.get(i0);
						for (int i1 = 0, x1 = currentGroupSet.size(); i1 < x1; i1++) {
							int x2 = currentGroupSet.get(i1).size();
							currentRowGroup = currentGroupSet.get(i1);
							for (int i2 = 0; i2 < x2; i2++) {
								currentRow = currentRowGroup.get(i2);
								counter++;
								if (currentRow.get(2).equals(data) && currentRow.get(7).equals("1")) {
									nextIndex = counter - 1;
								}
								if (counter > position) {
									break;
								}
							}
							if (counter > position) {
								break;
							}
						}
						if (counter > position) {
							break;
						}
					}
					if (counter > position) {
						return nextIndex;
					}
				}
				return nextIndex;
			} else {
				getPathIndices(position);
				int counter = this.getRowCount() - 1;
				for (int g0 = this.getTopLevelCount() - 1; g0 > -1; g0--) {
					currentGroupSetList = stringTree.get(g0);
					for (int i0 = currentGroupSetList.size() - 1; i0 > -1; i0--) {
						currentGroupSet = currentGroupSetList.get(i0);
						for (int i1 = currentGroupSet.size() - 1; i1 > -1; i1--) {
							int x2 = currentGroupSet.get(i1).size();
							currentRowGroup = currentGroupSet.get(i1);
							for (int i2 = x2 - 1; i2 > -1; i2--) {
								currentRow = currentRowGroup.get(i2);
								counter--;
								if (currentRow.get(2).equals(data) && currentRow.get(7).equals("1")) {
									previousIndex = counter + 1;
								}
								if (counter < position) {
									break;
								}
							}
							if (counter < position) {
								break;
							}
						}
						if (counter < position) {
							break;
						}
					}
					if (counter < position) {
						return previousIndex;
					}
				}
				return previousIndex;
			}
		} else {
			if (direction.equals("next")) {
				getPathIndices(position);
				int topGroups = this.getTopLevelCount();
				int counter = 0;
				for (int g0 = 0; g0 < topGroups; g0++) {
					currentMapGroupSetList = mapTree.get(g0);
					for (int i0 = 0, x0 = currentMapGroupSetList.size(); i0 < x0; i0++) {
						currentMapGroupSet = currentMapGroupSetList.get(i0);
						for (int i1 = 0, x1 = currentMapGroupSet.size(); i1 < x1; i1++) {
							int x2 = currentMapGroupSet.get(i1).size();
							currentMapGroup = currentMapGroupSet.get(i1);
							for (int i2 = 0; i2 < x2; i2++) {
								currentMap = currentMapGroup.get(i2);
								counter++;
								if (currentMap.get("address_FZZ_name") != null && currentMap.get("address_FZZ_name").equals(data)
										&& currentMap.get("address_rowtype").equals("1")) {
									nextIndex = counter - 1;
								}
								if (counter > position) {
									break;
								}
							}
							if (counter > position) {
								break;
							}
						}
						if (counter > position) {
							break;
						}
					}
					if (counter > position) {
						return nextIndex;
					}
				}
				return nextIndex;
			} else {
				getPathIndices(position);
				int counter = this.getRowCount() - 1;
				for (int g0 = this.getTopLevelCount() - 1; g0 > -1; g0--) {
					currentMapGroupSetList = mapTree.get(g0);
					for (int i0 = currentMapGroupSetList.size() - 1; i0 > -1; i0--) {
						currentMapGroupSet = currentMapGroupSetList.get(i0);
						for (int i1 = currentMapGroupSet.size() - 1; i1 > -1; i1--) {
							int x2 = currentMapGroupSet.get(i1).size();
							currentMapGroup = currentMapGroupSet.get(i1);
							for (int i2 = x2 - 1; i2 > -1; i2--) {
								currentMap = currentMapGroup.get(i2);
								counter--;
								if (currentMap.get("address_FZZ_name") != null && currentMap.get("address_FZZ_name").equals(data)
										&& currentMap.get("address_rowtype").equals("1")) {
									previousIndex = counter + 1;
								}
								if (counter < position) {
									break;
								}
							}
							if (counter < position) {
								break;
							}
						}
						if (counter < position) {
							break;
						}
					}
					if (counter < position) {
						return previousIndex;
					}
				}
				return previousIndex;
			}
		}

	}

	/**
	 * findPrevCfzzIndex applied to column 2 and type "1".
	 */
	public int findPrevFzzIndex(String data, int position) {
		if (stringTree != null) {
			getPathIndices(position);
			for (int i0 = 0; i0 < getRowCount(); i0++) {
				if (position > -1) {
				} else {
					continue;
				}
				position--;
				currentRow = getRow(position + 1);
				if (currentRow.get(2).equals(data) && currentRow.get(7).equals("1")) {
					return position + 1;
				}
			}
		} else {
			getPathIndices(position);
			for (int i0 = 0; i0 < getRowCount(); i0++) {
				if (position > -1) {
				} else {
					continue;
				}
				position--;
				currentMap = getMap(position + 1);
				if (currentMap.get("address_FZZ_name").equals(data) && currentMap.get("address_rowtype").equals("1")) {
					return position + 1;
				}
			}

		}
		return -2;
	}

	/**
	 * findNameIndex applied to column 3 and type "2".
	 */
	public int findZzzNameIndex(String data, int position, String direction) {
		int previousIndex = -2;
		int nextIndex = -1;
		if (stringTree != null) {
			if (direction.equals("next")) {
				getPathIndices(position);
				int topGroups = this.getTopLevelCount();
				int counter = 0;
				for (int g0 = 0; g0 < topGroups; g0++) {
					currentGroupSetList = stringTree.get(g0);
					for (int i0 = 0, x0 = currentGroupSetList.size(); i0 < x0; i0++) {
						currentGroupSet = currentGroupSetList.get(i0);
						for (int i1 = 0, x1 = currentGroupSet.size(); i1 < x1; i1++) {
							int x2 = currentGroupSet.get(i1).size();
							currentRowGroup = currentGroupSet.get(i1);
							for (int i2 = 0; i2 < x2; i2++) {
								currentRow = currentRowGroup.get(i2);
								counter++;
								if (currentRow.get(3).equals(data) && currentRow.get(7).equals("2")) {
									nextIndex = counter - 1;
								}
								if (counter > position) {
									break;
								}
							}
							if (counter > position) {
								break;
							}
						}
						if (counter > position) {
							break;
						}
					}
					if (counter > position) {
						return nextIndex;
					}
				}
				return nextIndex;
			} else {
				getPathIndices(position);
				int counter = this.getRowCount() - 1;
				for (int g0 = this.getTopLevelCount() - 1; g0 > -1; g0--) {
					currentGroupSetList = stringTree.get(g0);
					for (int i0 = currentGroupSetList.size() - 1; i0 > -1; i0--) {
						currentGroupSet = currentGroupSetList.get(i0);
						for (int i1 = currentGroupSet.size() - 1; i1 > -1; i1--) {
							int x2 = currentGroupSet.get(i1).size();
							currentRowGroup = currentGroupSet.get(i1);
							for (int i2 = x2 - 1; i2 > -1; i2--) {
								currentRow = currentRowGroup.get(i2);
								counter--;
								if (currentRow.get(3).equals(data) && currentRow.get(7).equals("2")) {
									previousIndex = counter + 1;
								}
								if (counter < position) {
									break;
								}
							}
							if (counter < position) {
								break;
							}
						}
						if (counter < position) {
							break;
						}
					}
					if (counter < position) {
						return previousIndex;
					}
				}
				return previousIndex;
			}
		} else {
			if (direction.equals("next")) {
				getPathIndices(position);
				int topGroups = this.getTopLevelCount();
				int counter = 0;
				for (int g0 = 0; g0 < topGroups; g0++) {
					currentMapGroupSetList = mapTree.get(g0);
					for (int i0 = 0, x0 = currentMapGroupSetList.size(); i0 < x0; i0++) {
						currentMapGroupSet = currentMapGroupSetList.get(i0);
						for (int i1 = 0, x1 = currentMapGroupSet.size(); i1 < x1; i1++) {
							int x2 = currentMapGroupSet.get(i1).size();
							currentMapGroup = currentMapGroupSet.get(i1);
							for (int i2 = 0; i2 < x2; i2++) {
								currentMap = currentMapGroup.get(i2);
								counter++;
								if (currentMap.get("address_zzz_name").equals(data) && currentMap.get("address_rowtype").equals("2")) {
									nextIndex = counter - 1;
								}
								if (counter > position) {
									break;
								}
							}
							if (counter > position) {
								break;
							}
						}
						if (counter > position) {
							break;
						}
					}
					if (counter > position) {
						return nextIndex;
					}
				}
				return nextIndex;
			} else {
				getPathIndices(position);
				int counter = this.getRowCount() - 1;
				for (int g0 = this.getTopLevelCount() - 1; g0 > -1; g0--) {
					currentMapGroupSetList = mapTree.get(g0);
					for (int i0 = currentMapGroupSetList.size() - 1; i0 > -1; i0--) {
						currentMapGroupSet = currentMapGroupSetList.get(i0);
						for (int i1 = currentMapGroupSet.size() - 1; i1 > -1; i1--) {
							int x2 = currentMapGroupSet.get(i1).size();
							currentMapGroup = currentMapGroupSet.get(i1);
							for (int i2 = x2 - 1; i2 > -1; i2--) {
								currentMap = currentMapGroup.get(i2);
								counter--;
								if (currentMap.get("address_zzz_name").equals(data) && currentMap.get("address_rowtype").equals("2")) {
									previousIndex = counter + 1;
								}
								if (counter < position) {
									break;
								}
							}
							if (counter < position) {
								break;
							}
						}
						if (counter < position) {
							break;
						}
					}
					if (counter < position) {
						return previousIndex;
					}
				}
				return previousIndex;
			}
		}
	}

	/**
	 * findPrevCfzzIndex applied to column 3 and type "2".
	 */
	public int findPrevZzzIndex(String data, int position) {
		if (stringTree != null) {
			getPathIndices(position);
			for (int i0 = 0; i0 < getRowCount(); i0++) {
				if (position > -1) {
				} else {
					continue;
				}
				position--;
				currentRow = getRow(position + 1);
				if (currentRow.get(3).equals(data) && currentRow.get(7).equals("2")) {
					return position + 1;
				}
			}
		} else {
			getPathIndices(position);
			for (int i0 = 0; i0 < getRowCount(); i0++) {
				if (position > -1) {
				} else {
					continue;
				}
				position--;
				currentMap = getMap(position + 1);
				if (currentMap.get("address_zzz_name").equals(data) && currentMap.get("address_rowtype").equals("2")) {
					return position + 1;
				}
			}

		}
		return -2;
	}

	/**
	 * Reads the column 1 name at p and looks for a type "0" row with that name relative to p; with
	 * "next" this is the closest one at or before p.
	 */
	public int findCfzzPosition(int p, String direction) {
		return findNameIndex(getCfzzNameAt(p), p, direction);
	}

	/**
	 * Same for the column 2 name and type "1" rows.
	 */
	public int findFzzPosition(int p, String direction) {
		return findFzzNameIndex(getFzzNameAt(p), p, direction);
	}

	/**
	 * Same for the column 3 name and type "2" rows.
	 */
	public int findZzzPosition(int p, String direction) {
		return findZzzNameIndex(getZzzNameAt(p), p, direction);
	}

	/**
	 * Returns whatever list the last walk or count stored in currentGroupSetList, so the result
	 * depends on the previous call.
	 */
	public ArrayList<ArrayList<ArrayList<ArrayList<String>>>> getGroupSetListField() {
		return this.currentGroupSetList;
	}

	/**
	 * Returns whatever list the last map-mode walk or count stored in currentMapGroupSetList.
	 */
	public ArrayList<ArrayList<ArrayList<HashMap<String, String>>>> getMapGroupSetListField() {
		return this.currentMapGroupSetList;
	}

	/**
	 * Live reference; changes made through it change this tree.
	 */
	public ArrayList<ArrayList<ArrayList<ArrayList<ArrayList<String>>>>> getStringTree() {
		return this.stringTree;
	}

	/**
	 * Live reference; changes made through it change this tree.
	 */
	public ArrayList<ArrayList<ArrayList<ArrayList<HashMap<String, String>>>>> getMapTree() {
		return this.mapTree;
	}

	/**
	 * Collects every exact match, under findFirstMatch's rule, into a fresh TreeRowStore of
	 * display rows. searchCursor serves as the loop index and is restored afterwards, so a pending
	 * next or previous search keeps its place.
	 */
	public TreeRowStore searchall(String data) {
		// clearRows runs on the store handed out by the previous call before a new store replaces
		// it.
		searchResults.clearRows();
		searchResults = new TreeRowStore();
		if (stringTree != null) {
			ArrayList ds;
			int savedCursor = searchCursor;
			searchCursor = 0;
			for (int i0 = searchCursor; i0 < getRowCount(); i0++) {
				searchCursor++;
				currentRow = this.getRow(searchCursor - 1);
				if ((currentRow.get(1).equals(data) && currentRow.get(7).equals("0"))
						|| (currentRow.get(2).equals(data) && currentRow.get(7).equals("1"))
						|| (currentRow.get(3).equals(data) && currentRow.get(7).equals("2"))
						|| (currentRow.get(4).equals(data)
								&& (currentRow.get(7).equals("3") || currentRow.get(7).equals("4") || currentRow.get(7).equals("7")))
						|| currentRow.get(6).equals(data)) {
					int position = searchCursor - 1;
					ds = new ArrayList();
					// First cell: the column 1 name followed by {type "1" count}[type "2"
					// count](member count) for the top entry, such as "Name{2}[3](5)". Each count
					// is its own set of full walks, so every hit costs several passes over the
					// tree.
					ds.add(currentRow.get(1) + "{" + this.getPrevFzzCount(position) + "}[" + this.getZzzCountInGroup(position) + "](" + this.getMemberCount(position)
							+ ")");

					// Second cell: the column 2 name with [type "2" rows in the set](other rows in
					// the set), left bare when the name is empty. The third cell is the column 3
					// name with (group size - 1), also left bare when empty.
					if (!currentRow.get(2).equals("")) {
						ds.add(currentRow.get(2) + "[" + countZzzRows(position) + "](" + countRowsAfterGroup(position) + ")");
					} else {
						ds.add(currentRow.get(2));
					}
					if (!currentRow.get(3).equals("")) {
						ds.add(currentRow.get(3) + "(" + this.getLastRowIndex(position) + ")");
					} else {
						ds.add(currentRow.get(3));
					}
					ds.add(currentRow.get(4));
					ds.add("");
					ds.add("");
					ds.add("");
					ds.add("");
					ds.add("");
					ds.add("");
					ds.add("");
					// Cells 4 to 10 are empty, cell 11 is the flat position as an Integer and cell
					// 12 is the text "6", so each result row has 13 cells.
					ds.add(position);
					ds.add("6");
					searchResults.add(ds);
				}
			}
			searchCursor = savedCursor;

			return searchResults;
		} else {
			HashMap<String, String> hsm;
			ArrayList ds;
			int savedCursor = searchCursor;
			searchCursor = 0;
			for (int i0 = searchCursor; i0 < getRowCount(); i0++) {
				searchCursor++;
				hsm = this.getMap(searchCursor - 1);
				if ((hsm.get("address_CFZZ_name").equals(data) && hsm.get("address_rowtype").equals("0"))
						|| (hsm.get("address_FZZ_name").equals(data) && hsm.get("address_rowtype").equals("1"))
						|| (hsm.get("address_zzz_name").equals(data) && hsm.get("address_rowtype").equals("2"))
						|| (hsm.get("address_member_name").equals(data)
								&& (hsm.get("address_rowtype").equals("3") || hsm.get("address_rowtype").equals("4") || hsm.get("address_rowtype").equals("7")))
						|| hsm.get("address_number").equals(data)) {
					int position = searchCursor - 1;
					ds = new ArrayList();
					ds.add(hsm.get("address_CFZZ_name") + "{" + this.getPrevFzzCount(position) + "}[" + this.getZzzCountInGroup(position)
							+ "](" + this.getMemberCount(position) + ")");

					if (!hsm.get("address_FZZ_name").equals("")) {
						ds.add(hsm.get("address_FZZ_name") + "[" + countZzzRows(position) + "](" + countRowsAfterGroup(position) + ")");
					} else {
						ds.add(hsm.get("address_FZZ_name"));
					}
					if (!hsm.get("address_zzz_name").equals("")) {
						ds.add(hsm.get("address_zzz_name") + "(" + this.getLastRowIndex(position) + ")");
					} else {
						ds.add(hsm.get("address_zzz_name"));
					}
					ds.add(hsm.get("address_member_name"));
					ds.add("");
					ds.add("");
					ds.add("");
					ds.add("");
					ds.add("");
					ds.add("");
					ds.add("");
					ds.add(position);
					ds.add("6");
					searchResults.add(ds);
				}
			}
			searchCursor = savedCursor;

		}

		return searchResults;
	}

	/**
	 * searchall with substring matching; an empty data matches every row whose tested values are
	 * present.
	 */
	public TreeRowStore searchContaining(String data) {
		searchResults.clearRows();
		searchResults = new TreeRowStore();
		if (stringTree != null) {
			ArrayList ds;
			int savedCursor = searchCursor;
			searchCursor = 0;
			for (int i0 = searchCursor; i0 < getRowCount(); i0++) {
				searchCursor++;
				currentRow = this.getRow(searchCursor - 1);
				if ((currentRow.get(1).contains(data) && currentRow.get(7).equals("0"))
						|| (currentRow.get(2).contains(data) && currentRow.get(7).equals("1"))
						|| (currentRow.get(3).contains(data) && currentRow.get(7).equals("2"))
						|| (currentRow.get(4).contains(data)
								&& (currentRow.get(7).equals("3") || currentRow.get(7).equals("4") || currentRow.get(7).equals("7")))
						|| currentRow.get(6).contains(data)) {
					int position = searchCursor - 1;
					ds = new ArrayList();
					ds.add(currentRow.get(1) + "{" + this.getPrevFzzCount(position) + "}[" + this.getZzzCountInGroup(position) + "](" + this.getMemberCount(position)
							+ ")");

					if (!currentRow.get(2).equals("")) {
						ds.add(currentRow.get(2) + "[" + countZzzRows(position) + "](" + countRowsAfterGroup(position) + ")");
					} else {
						ds.add(currentRow.get(2));
					}
					if (!currentRow.get(3).equals("")) {
						ds.add(currentRow.get(3) + "(" + this.getLastRowIndex(position) + ")");
					} else {
						ds.add(currentRow.get(3));
					}
					ds.add(currentRow.get(4));
					ds.add("");
					ds.add("");
					ds.add("");
					ds.add("");
					ds.add("");
					ds.add("");
					ds.add("");
					ds.add(position);
					ds.add("6");
					searchResults.add(ds);
				}
			}
			searchCursor = savedCursor;

			return searchResults;
		} else {
			HashMap<String, String> hsm;
			ArrayList ds;
			int savedCursor = searchCursor;
			searchCursor = 0;
			for (int i0 = searchCursor; i0 < getRowCount(); i0++) {
				searchCursor++;
				hsm = this.getMap(searchCursor - 1);
				if ((hsm.get("address_CFZZ_name").contains(data) && hsm.get("address_rowtype").equals("0"))
						|| (hsm.get("address_FZZ_name").contains(data) && hsm.get("address_rowtype").equals("1"))
						|| (hsm.get("address_zzz_name").contains(data) && hsm.get("address_rowtype").equals("2"))
						|| (hsm.get("address_member_name").contains(data) && (hsm.get("address_rowtype").equals("3") || hsm.get("address_rowtype").equals("4") || hsm.get("address_rowtype").equals("7")))
						|| hsm.get("address_number").contains(data)) {
					int position = searchCursor - 1;
					ds = new ArrayList();
					ds.add(hsm.get("address_CFZZ_name") + "{" + this.getPrevFzzCount(position) + "}[" + this.getZzzCountInGroup(position)
							+ "](" + this.getMemberCount(position) + ")");

					if (!hsm.get("address_FZZ_name").equals("")) {
						ds.add(hsm.get("address_FZZ_name") + "[" + countZzzRows(position) + "](" + countRowsAfterGroup(position) + ")");
					} else {
						ds.add(hsm.get("address_FZZ_name"));
					}
					if (!hsm.get("address_zzz_name").equals("")) {
						ds.add(hsm.get("address_zzz_name") + "(" + this.getLastRowIndex(position) + ")");
					} else {
						ds.add(hsm.get("address_zzz_name"));
					}
					ds.add(hsm.get("address_member_name"));
					ds.add("");
					ds.add("");
					ds.add("");
					ds.add("");
					ds.add("");
					ds.add("");
					ds.add("");
					ds.add(position);
					ds.add("6");
					searchResults.add(ds);
				}
			}
			searchCursor = savedCursor;

		}

		return searchResults;
	}

	/**
	 * Forward substring search from searchCursor + 1. The loop runs getRowCount() times, but
	 * iterations with the cursor at or past the end do nothing, and each live one reads the row at
	 * the cursor before advancing it. On a hit the cursor moves there and the position is
	 * returned; otherwise the cursor is restored and -1 returned. Example: cursor 0, match at 2:
	 * rows 1 and 2 are read and 2 is returned.
	 */
	public int findNextContaining(String data) {
		int position = -1;
		if (stringTree != null) {
			int s0 = searchCursor;
			searchCursor++;
			for (int i0 = 0; i0 < getRowCount(); i0++) {
				if (searchCursor < getRowCount()) {
				} else {
					continue;
				}
				searchCursor++;
				currentRow = this.getRow(searchCursor - 1);
				if ((currentRow.get(1).contains(data) && currentRow.get(7).equals("0"))
						|| (currentRow.get(2).contains(data) && currentRow.get(7).equals("1"))
						|| (currentRow.get(3).contains(data) && currentRow.get(7).equals("2"))
						|| (currentRow.get(4).contains(data)
								&& (currentRow.get(7).equals("3") || currentRow.get(7).equals("4") || currentRow.get(7).equals("7")))
						|| currentRow.get(6).contains(data)) {
					position = searchCursor - 1;
					break;
				}
			}
			if (position != -1) {
				searchCursor = position;
			} else {
				searchCursor = s0;
			}
			return position;
		} else {
			int s0 = searchCursor;
			searchCursor++;
			for (int i0 = 0; i0 < getRowCount(); i0++) {
				if (searchCursor < getRowCount()) {
				} else {
					continue;
				}
				searchCursor++;
				currentMap = this.getMap(searchCursor - 1);
				if ((currentMap.get("address_CFZZ_name").contains(data) && currentMap.get("address_rowtype").equals("0"))
						|| (currentMap.get("address_FZZ_name").contains(data) && currentMap.get("address_rowtype").equals("1"))
						|| (currentMap.get("address_zzz_name").contains(data) && currentMap.get("address_rowtype").equals("2"))
						|| ((currentMap.get("address_member_name").contains(data) && (currentMap.get("address_rowtype").equals("3")
								|| currentMap.get("address_rowtype").equals("4") || currentMap.get("address_rowtype").equals("7")))
								|| currentMap.get("address_number").contains(data))) {
					position = searchCursor - 1;
					break;
				}
			}
			if (position != -1) {
				searchCursor = position;
			} else {
				searchCursor = s0;
			}
			return position;
		}

	}

	/**
	 * Steps forward from searchCursor + 1 exactly as findNextContaining does, and returns -1 when
	 * nothing matches.
	 */
	public int findPrevContaining(String data) {
		int position = -1;
		if (stringTree != null) {
			int s0 = searchCursor;
			searchCursor++;
			for (int i0 = 0; i0 < getRowCount(); i0++) {
				if (searchCursor < getRowCount()) {
				} else {
					continue;
				}
				searchCursor++;
				currentRow = this.getRow(searchCursor - 1);
				if ((currentRow.get(1).contains(data) && currentRow.get(7).equals("0"))
						|| (currentRow.get(2).contains(data) && currentRow.get(7).equals("1"))
						|| (currentRow.get(3).contains(data) && currentRow.get(7).equals("2"))
						|| (currentRow.get(4).contains(data)
								&& (currentRow.get(7).equals("3") || currentRow.get(7).equals("4") || currentRow.get(7).equals("7")))
						|| currentRow.get(6).contains(data)) {
					position = searchCursor - 1;
					break;
				}
			}
			if (position != -1) {
				searchCursor = position;
			} else {
				searchCursor = s0;
			}
			return position;
		} else {
			int s0 = searchCursor;
			searchCursor++;
			for (int i0 = 0; i0 < getRowCount(); i0++) {
				if (searchCursor < getRowCount()) {
				} else {
					continue;
				}
				searchCursor++;
				currentMap = this.getMap(searchCursor - 1);
				// && binds tighter than ||, so the member type is paired with the member name,
				// while address_number and number02 to number05, each guarded for presence and
				// null, match on their own for any row type.
				if ((currentMap.get("address_CFZZ_name").contains(data) && currentMap.get("address_rowtype").equals("0"))
						|| (currentMap.get("address_rowtype").equals("1") && currentMap.get("address_FZZ_name").contains(data))
						|| (currentMap.get("address_rowtype").equals("2") && currentMap.get("address_zzz_name").contains(data))
						|| ((currentMap.get("address_rowtype").equals("3") || currentMap.get("address_rowtype").equals("4") || currentMap.get("address_rowtype").equals("7"))
								&& (currentMap.get("address_member_name").contains(data)) || currentMap.containsKey("address_number") && currentMap.get("address_number") != null
								&& currentMap.get("address_number").contains(data))
						|| (currentMap.containsKey("number02") && (currentMap.get("number02") != null) && currentMap.get("number02").contains(data))
						|| (currentMap.containsKey("number03") && (currentMap.get("number03") != null) && currentMap.get("number03").contains(data))
						|| (currentMap.containsKey("number04") && (currentMap.get("number04") != null) && currentMap.get("number04").contains(data))
						|| (currentMap.containsKey("number05") && (currentMap.get("number05") != null) && currentMap.get("number05").contains(data))) {
					position = searchCursor - 1;
					break;
				}
			}
			if (position != -1) {
				searchCursor = position;
			} else {
				searchCursor = s0;
			}
			return position;
		}

	}

	/**
	 * Group size minus one, the index of the last row in the group holding position; the third
	 * search cell shows it.
	 */
	public int getLastRowIndex(int position) {
		return childCount(position) - 1;
	}

	/**
	 * Set size minus its type "2" rows minus one. Example: a set of 6 rows that includes 2 of type
	 * "2" gives 3.
	 */
	public int countRowsAfterGroup(int position) {
		return countRowsInSet(position) - countZzzRows(position) - 1;
	}

	/**
	 * Counts type "2" rows in a window as long as the set, starting at the nearest row at or
	 * before position that is type "1" and has the same column 2 name. Example: a set of 6 rows
	 * headed at 10, with position 12, reads rows 10 to 15.
	 */
	public int countZzzRows(int position) {
		int rowcount = countRowsInSet(position);
		// When no such row exists, start is -1 and the window begins at -1; in map mode getMap(-1)
		// is an empty map, which reads as type "30" and is not counted.
		int start = findFzzNameIndex(getFzzNameAt(position), position, "next");
		int count = 0;
		for (int i = 0; i < rowcount; i++) {
			if (getRowTypeAt(start + i).equals("2")) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Same window idea at top-entry level: from the matching type "0" row at or before position,
	 * over as many rows as the top entry holds, counting type "1" rows.
	 */
	public int getPrevFzzCount(int position) {
		int rowcount = countLeafRows(position);
		int start = findNameIndex(getCfzzNameAt(position), position, "next");
		int count = 0;
		for (int i = 0; i < rowcount; i++) {
			if (getRowTypeAt(start + i).equals("1")) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Same window as getPrevFzzCount, counting types "3", "4" and "7"; getRowTypeAt can run three
	 * times per row, each a full walk.
	 */
	public int getMemberCount(int position) {
		int rowcount = countLeafRows(position);
		int start = findNameIndex(getCfzzNameAt(position), position, "next");
		int count = 0;
		for (int i = 0; i < rowcount; i++) {
			int rowPosition = start + i;
			if (getRowTypeAt(rowPosition).equals("7") || getRowTypeAt(rowPosition).equals("4") || getRowTypeAt(rowPosition).equals("3")) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Same window as getPrevFzzCount, counting type "2" rows.
	 */
	public int getZzzCountInGroup(int position) {
		int rowcount = countLeafRows(position);
		int start = findNameIndex(getCfzzNameAt(position), position, "next");
		int count = 0;
		for (int i = 0; i < rowcount; i++) {
			if (getRowTypeAt(start + i).equals("2")) {
				count++;
			}
		}
		return count;
	}

	/**
	 * True when a type "7" row with this number lies within the rows from position onward, as many
	 * as the top entry holds. position is meant to be the type "0" row, which addTopLevel makes
	 * the entry's first row, so the window is exactly the entry. isMemberPresent reaches this only
	 * after addAddressRow has found that row, so position is not -1 there.
	 */
	public boolean containsSuperMember(String number, int position) {
		if (stringTree != null) {
			int rowcount = countLeafRows(position);
			// Prints three log lines per map row.
			for (int i = position; i < position + rowcount; i++) {
				ArrayList<String> row = getRow(i);
				if (row.get(6).equals(number) && row.get(7).equals("7")) {
					return true;
				}
			}
		} else {
			int rowcount = countLeafRows(position);
			for (int i = position; i < position + rowcount; i++) {
				HashMap<String, String> hsm = getMap(i);
				System.out.println("alo.get(KEY_STRING_ADDRESSBOOK_TABLE_number_STRING):" + hsm.get("address_number"));
				System.out.println("alo.get(KEY_STRING_ADDRESSBOOK_TABLE_typeinfoit_rowtype):" + hsm.get("address_rowtype"));
				System.out.println("cynumber:" + number);
				if (hsm.get("address_rowtype").equals("7") && hsm.get("address_number").equals(number)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Same scan over the set holding position, matching type "4" rows; position is the type "1"
	 * row, the first row of its set.
	 */
	public boolean containsSubMember(String number, int position) {
		if (stringTree != null) {
			int rowcount = countRowsInSet(position);
			for (int i = position; i < position + rowcount; i++) {
				ArrayList<String> row = getRow(i);
				if (row.get(6).equals(number) && row.get(7).equals("4")) {
					return true;
				}
			}
		} else {
			int rowcount = countRowsInSet(position);
			for (int i = position; i < position + rowcount; i++) {
				HashMap<String, String> hsm = getMap(i);
				if (hsm.get("address_rowtype").equals("4") && hsm.get("address_number").equals(number)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Same scan over the group holding position, matching type "3" rows; position is the type "2"
	 * row, the first row of its group.
	 */
	public boolean containsGroupMember(String number, int position) {
		if (stringTree != null) {
			int rowcount = getGroupRowCount(position);
			for (int i = position; i < position + rowcount; i++) {
				ArrayList<String> row = getRow(i);
				if (row.get(6).equals(number) && row.get(7).equals("3")) {
					return true;
				}
			}
		} else {
			int rowcount = getGroupRowCount(position);
			for (int i = position; i < position + rowcount; i++) {
				HashMap<String, String> hsm = getMap(i);
				if (hsm.get("address_rowtype").equals("3") && hsm.get("address_number").equals(number)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Column 11 in string mode, address_joinin in map mode.
	 */
	public String getJoinInAt(int position) {
		if (stringTree != null) {
			return getRow(position).get(11);
		}
		return getMap(position).get("address_joinin");
	}

	/**
	 * First row whose address_cfzz_id equals id and whose type is "0", or -1. Map mode only. Each
	 * getMap is a full walk and the loop bound recounts the rows, so the search is roughly
	 * quadratic in the row count, and it logs every row.
	 */
	public int findCfzzIdIndex(String id) {
		int position = -1;
		int rowcount = getRowCount();
		for (int i = 0; i < rowcount; i++) {
			System.out.println("getAlobyposition_hashmap(i).get(KEY_STRING_ADDRESSBOOK_TABLE_CFZZ_ID_STRING):" + getMap(i).get("address_cfzz_id"));
			// Rows with a null or different id are skipped, and a row with this id but another
			// type is passed over too, so only the type "0" row is returned.
			if ((getMap(i).get("address_cfzz_id") != null) && (getMap(i).get("address_cfzz_id").equals(id))) {
			} else {
				continue;
			}
			if (getMap(i).get("address_rowtype").equals("0")) {
				position = i;
				return position;
			}
		}
		return position;
	}
	/**
	 * First row with this address_fzz_id and type "1", or -1; same cost as findCfzzIdIndex.
	 */
	public int findFzzIdIndex(String id) {
		int position = -1;
		int rowcount = getRowCount();
		for (int i = 0; i < rowcount; i++) {
			if ((getMap(i).get("address_fzz_id") != null) && (getMap(i).get("address_fzz_id").equals(id))) {
			} else {
				continue;
			}
			if (getMap(i).get("address_rowtype").equals("1")) {
				position = i;
				return position;
			}
		}
		return position;
	}
	/**
	 * First row with this address_zzz_id and type "2", or -1; same cost as findCfzzIdIndex.
	 */
	public int findZzzIdIndex(String id) {
		int position = -1;
		int rowcount = getRowCount();
		for (int i = 0; i < rowcount; i++) {
			if ((getMap(i).get("address_zzz_id") != null) && (getMap(i).get("address_zzz_id").equals(id))) {
			} else {
				continue;
			}
			if (getMap(i).get("address_rowtype").equals("2")) {
				position = i;
				return position;
			}
		}
		return position;
	}

	/**
	 * Places one incoming map by its address_rowtype under a parent found by id. Parents must
	 * already be present: type "1" and "7" need the type "0" row, "2" and "4" need the type "1"
	 * row, and "3" needs the type "2" row. A missing parent drops the row without notice, as does
	 * any other type. Levels 0 to 2 skip duplicates by id, members by number.
	 */
	public void addAddressRow(HashMap<String, String> hsm) {
		// Resets the static index in AddressRecordManager on every call, before any check.
		AddressRecordManager.currentIndex = -1;
		System.out.println("hashmap.get(KEY_STRING_ADDRESSBOOK_TABLE_typeinfoit_rowtype):" + hsm.get("address_rowtype"));
		System.out.println("key_addressbook_rowtype_CFZZ+'':0");
		// A map without address_rowtype throws NullPointerException here.
		if (hsm.get("address_rowtype").equals("0")) {
			int position = findCfzzIdIndex(hsm.get("address_cfzz_id"));
			System.out.println("CFZZ position for cfzzname:" + position);
			if (position != -1) {
				return;
			}
			addTopLevel(hsm);
		} else if (hsm.get("address_rowtype").equals("1")) {
			if (findFzzIdIndex(hsm.get("address_fzz_id")) != -1) {
				return;
			}
			int position = findCfzzIdIndex(hsm.get("address_cfzz_id"));
			if (position == -1) {
				return;
			}
			insertIntoSetList(hsm, position);
		} else if (hsm.get("address_rowtype").equals("2")) {
			if (findZzzIdIndex(hsm.get("address_zzz_id")) != -1) {
				return;
			}
			int position = findFzzIdIndex(hsm.get("address_fzz_id"));
			if (position == -1) {
				return;
			}
			insertIntoGroup(hsm, position);
		} else if (hsm.get("address_rowtype").equals("7")) {
			System.out.println("添加超父组织成员--cfzz id:" + hsm.get("address_cfzz_id"));
			int position = findCfzzIdIndex(hsm.get("address_cfzz_id"));
			System.out.println("CFZZ position for 添加超父组织成员:" + position);
			if (position == -1) {
				System.out.println("没有找到父组织挂靠");
				return;
			}
			if (!isMemberPresent(hsm)) {
				addMemberRow(position, hsm);
			}
		} else if (hsm.get("address_rowtype").equals("4")) {
			int position = findFzzIdIndex(hsm.get("address_fzz_id"));
			if (position == -1) {
				return;
			}
			if (!isMemberPresent(hsm)) {
				addMemberRow(position, hsm);
			}
		} else if (hsm.get("address_rowtype").equals("3")) {
			int position = findZzzIdIndex(hsm.get("address_zzz_id"));
			if (position == -1) {
				return;
			}
			if (!isMemberPresent(hsm)) {
				addMemberRow(position, hsm);
			}
		}
	}

	/**
	 * Switches on the numeric type: 3, 4 and 7 scan the group, set or top entry of the parent
	 * found by id for a row of that type with the same number, and other types report false. A
	 * type that is not a number throws NumberFormatException.
	 */
	public boolean isMemberPresent(HashMap<String, String> hsm) {
		int rowtype = Integer.valueOf(hsm.get("address_rowtype"));
		boolean exists;
		switch (rowtype) {
		// The TYPE_ constants are final ints with constant initializers, which lets them serve as
		// case labels.
		case TYPE_MEMBER: {
			int position = findZzzIdIndex(hsm.get("address_zzz_id"));
			exists = containsGroupMember(hsm.get("address_number"), position);
			break;
		}
		case TYPE_SUB_MEMBER: {
			int position = findFzzIdIndex(hsm.get("address_fzz_id"));
			exists = containsSubMember(hsm.get("address_number"), position);
			break;
		}
		case TYPE_SUPER_MEMBER: {
			int position = findCfzzIdIndex(hsm.get("address_cfzz_id"));
			exists = containsSuperMember(hsm.get("address_number"), position);
			break;
		}
		default:
			exists = false;
			break;
		}
		return exists;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Replaces the map tree with an empty one; references handed out earlier still point at the
	 * old lists.
	 */
	public void resetMapTree() {
		mapTree = new ArrayList<ArrayList<ArrayList<ArrayList<HashMap<String, String>>>>>();
	}

	/**
	 * True when some row has userId as its member user id, orgId as one of its three ids,
	 * status 3, and type "3", "4" or "7". Null, empty or "null" arguments give false.
	 */
	public boolean hasActiveMember(String userId, String orgId) {
		// Blank or "null" text counts as missing for both arguments.
		if ((userId == null) || (orgId == null) || userId.equals("") || orgId.equals("") || userId.equals("null") || orgId.equals("null")) {
			System.out.println("userd,addressbookid:is null");
			return false;
		}
		System.out.println("userd,addressbookid:" + userId + "," + orgId);
		HashMap<String, String> hsm;
		boolean exist = false;
		int i = 0;
		System.out.println("getcountforrecyview():" + getRowCount());
		// getRowCount and getMap each walk the whole tree, so this loop is quadratic. The i++
		// before each continue keeps it moving, and the i++ at the end covers rows without a
		// usable member user id.
		while (i < getRowCount()) {
			hsm = getMap(i);
			if (hsm.containsKey("address_member_userid")) {
				String memberuserid = hsm.get("address_member_userid");
				if ((memberuserid != null) && !memberuserid.equals("") && !memberuserid.equals("null")) {

					String organizationid = null;
					if (hsm.containsKey("address_cfzz_id")) {
						organizationid = hsm.get("address_cfzz_id");
					}
					String fzzId = null;
					if (hsm.containsKey("address_fzz_id")) {
						fzzId = hsm.get("address_fzz_id");
					}
					String departmentid = null;
					if (hsm.containsKey("address_zzz_id")) {
						departmentid = hsm.get("address_zzz_id");
					}
					// && binds tighter than ||, so this holds when any one of the three ids equals
					// orgId.
					boolean orgMatch = (organizationid != null) && (organizationid.equals(orgId)) || (fzzId != null) && (fzzId.equals(orgId))
							|| (departmentid != null) && (departmentid.equals(orgId));
					if (orgMatch) {
					} else {
						i++;
						continue;
					}
					if ((memberuserid != null) && (memberuserid.equals(userId))) {
					} else {
						i++;
						continue;
					}
					// isStatusNormal needs address_status to be exactly 3; unlike getStatusValue,
					// a missing key fails here.
					if (!isStatusNormal(hsm)) {
						i++;
						continue;
					}
					if (isSuperMemberRow(hsm) || isSubMemberRow(hsm) || isMemberRow(hsm)) {
					} else {
						i++;
						continue;
					}
					exist = true;
					System.out.println("memberuserid:" + memberuserid + ",userid:" + userId + ",addressbookid:" + orgId);
					System.out.println("成员名称" + hsm.get("address_member_name"));
					System.out.println("组织名称：" + hsm.get("address_CFZZ_name") + "," + hsm.get("address_FZZ_name") + "," + hsm.get("address_zzz_name"));
					break;
				}
			}
			i++;
		}
		if (exist) {
			return true;
		}
		return false;
	}

	/**
	 * True only for a status of exactly 3; a status that is not a number throws
	 * NumberFormatException.
	 */
	public boolean isStatusNormal(HashMap<String, String> hsm) {
		if (!(hsm != null) || !hsm.containsKey("address_status")) {
			return false;
		}
		if (hsm.get("address_status").equals("") || hsm.get("address_status").equals("null")) {
			return false;
		}
		if (Integer.valueOf(hsm.get("address_status")) == 3) {

		} else {
			return false;
		}
		return true;
	}

	/**
	 * Type 3 test; a missing, blank or "null" type gives false, and text that is not a number
	 * throws NumberFormatException.
	 */
	public boolean isMemberRow(HashMap<String, String> hsm) {
		if ((hsm != null) && hsm.containsKey("address_rowtype")) {
		} else {
			return false;
		}
		if (hsm.get("address_rowtype").equals("") || hsm.get("address_rowtype").equals("null")) {
			return false;
		}
		if (Integer.valueOf(hsm.get("address_rowtype")) == TYPE_MEMBER) {
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Type 4 test, with the same rules as isMemberRow.
	 */
	public boolean isSubMemberRow(HashMap<String, String> hsm) {
		if ((hsm != null) && hsm.containsKey("address_rowtype")) {
		} else {
			return false;
		}
		if (hsm.get("address_rowtype").equals("") || hsm.get("address_rowtype").equals("null")) {
			return false;
		}
		if (Integer.valueOf(hsm.get("address_rowtype")) == TYPE_SUB_MEMBER) {
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Type 7 test, with the same rules as isMemberRow.
	 */
	public boolean isSuperMemberRow(HashMap<String, String> hsm) {
		if ((hsm != null) && hsm.containsKey("address_rowtype")) {
		} else {
			return false;
		}
		if (hsm.get("address_rowtype").equals("") || hsm.get("address_rowtype").equals("null")) {
			return false;
		}
		if (Integer.valueOf(hsm.get("address_rowtype")) == TYPE_SUPER_MEMBER) {
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Returns the most specific non-blank id on the row: address_zzz_id, else address_fzz_id, else
	 * address_cfzz_id, else "". Example: cfzz "a", fzz "b", zzz "" gives "b". An out-of-range
	 * position gives "" through the empty map from getMap.
	 */
	public String getOrganizationId(int position) {
		String address_id = "";
		HashMap<String, String> aloPosition = getMap(position);
		if ((aloPosition == null) || (aloPosition.size() == 0)) {
			return "";
		}
		if (aloPosition.containsKey("address_zzz_id") && (aloPosition.get("address_zzz_id") != null) && !aloPosition.get("address_zzz_id").equals("")
				&& !aloPosition.get("address_zzz_id").equals("null")) {
			address_id = aloPosition.get("address_zzz_id");
			System.out.println("三级组织ID判别：" + aloPosition.get("address_CFZZ_name") + "," + aloPosition.get("address_FZZ_name") + "," + aloPosition.get("address_zzz_name"));
		} else {
			if (aloPosition.containsKey("address_fzz_id") && (aloPosition.get("address_fzz_id") != null) && !aloPosition.get("address_fzz_id").equals("")
					&& !aloPosition.get("address_fzz_id").equals("null")) {
				address_id = aloPosition.get("address_fzz_id");
				System.out.println("二级组织ID判别:" + aloPosition.get("address_CFZZ_name") + "," + aloPosition.get("address_FZZ_name"));
			} else {
				if (aloPosition.containsKey("address_cfzz_id") && (aloPosition.get("address_cfzz_id") != null) && !aloPosition.get("address_cfzz_id").equals("")
						&& !aloPosition.get("address_cfzz_id").equals("null")) {
					address_id = aloPosition.get("address_cfzz_id");
					System.out.println("一级组织ID判别:" + aloPosition.get("address_CFZZ_name"));
				}
			}
		}
		System.out.println("addressbookid:" + address_id);
		return address_id;
	}

	/**
	 * Numbers of visible member rows of type 3, 4 or 7 tied to id at any of the three levels; a
	 * blank id gives an empty list. A row is visible unless its status is -1, 4 or 5, and
	 * getStatusValue treats a missing status as 3.
	 */
	public ArrayList<String> getNumbersForId(String id) {
		ArrayList<String> numbers = new ArrayList<String>();
		if ((id == null) || id.equals("") || id.equals("null")) {
			return numbers;
		}
		for (int i = 0; i < getRowCount(); i++) {
			HashMap<String, String> hsm = getMap(i);
			if (hsm.containsKey("address_rowtype")) {
			} else {
				continue;
			}
			String rowtypeStr = hsm.get("address_rowtype");
			if ((rowtypeStr == null) || rowtypeStr.equals("") || rowtypeStr.equals("null")) {
				continue;
			}
			int rowtype = Integer.valueOf(rowtypeStr);
			if ((rowtype == TYPE_SUPER_MEMBER) || (rowtype == TYPE_SUB_MEMBER) || (rowtype == TYPE_MEMBER)) {
			} else {
				continue;
			}
			// Status -1 also covers a status that is present but blank or "null".
			if (!isVisibleRow(hsm))
				continue;
			boolean idMatch = false;
			String organizationid = null;
			if (hsm.containsKey("address_cfzz_id")) {
				organizationid = hsm.get("address_cfzz_id");
			}
			String fzzId = null;
			if (hsm.containsKey("address_fzz_id")) {
				fzzId = hsm.get("address_fzz_id");
			}
			String departmentid = null;
			if (hsm.containsKey("address_zzz_id")) {
				departmentid = hsm.get("address_zzz_id");
			}
			// && binds tighter than ||, so any one matching id is enough; a top-level id therefore
			// gathers every member row that carries it, across all its sets.
			if ((organizationid != null) && (organizationid.equals(id)) || (fzzId != null) && (fzzId.equals(id))
					|| (departmentid != null) && (departmentid.equals(id))) {
				idMatch = true;
			}
			if (idMatch) {
			} else {
				continue;
			}
			if (hsm.containsKey("address_number")) {
			} else {
				continue;
			}
			String number = hsm.get("address_number");
			if ((number != null) && !number.equals("") && !number.equals("null")) {
				numbers.add(number);
			}
		}
		return numbers;
	}

	/**
	 * Same filter as getNumbersForId, collecting address_member_userid instead of address_number.
	 */
	public ArrayList<String> getUserIdsForId(String id) {
		ArrayList<String> userIds = new ArrayList<String>();
		if ((id == null) || id.equals("") || id.equals("null")) {
			return userIds;
		}
		for (int i = 0; i < getRowCount(); i++) {
			HashMap<String, String> hsm = getMap(i);
			if (hsm.containsKey("address_rowtype")) {
			} else {
				continue;
			}
			String rowtypeStr = hsm.get("address_rowtype");
			if ((rowtypeStr == null) || rowtypeStr.equals("") || rowtypeStr.equals("null")) {
				continue;
			}
			int rowtype = Integer.valueOf(rowtypeStr);
			if ((rowtype == TYPE_SUPER_MEMBER) || (rowtype == TYPE_SUB_MEMBER) || (rowtype == TYPE_MEMBER)) {
			} else {
				continue;
			}
			if (!isVisibleRow(hsm))
				continue;
			boolean idMatch = false;
			String organizationid = null;
			if (hsm.containsKey("address_cfzz_id")) {
				organizationid = hsm.get("address_cfzz_id");
			}
			String fzzId = null;
			if (hsm.containsKey("address_fzz_id")) {
				fzzId = hsm.get("address_fzz_id");
			}
			String departmentid = null;
			if (hsm.containsKey("address_zzz_id")) {
				departmentid = hsm.get("address_zzz_id");
			}
			if ((organizationid != null) && (organizationid.equals(id)) || (fzzId != null) && (fzzId.equals(id))
					|| (departmentid != null) && (departmentid.equals(id))) {
				idMatch = true;
			}
			if (idMatch) {
			} else {
				continue;
			}
			if (hsm.containsKey("address_member_userid")) {
			} else {
				continue;
			}
			String userid = hsm.get("address_member_userid");
			if (!(userid == null || userid.equals("") || userid.equals("null"))) {
				userIds.add(userid);
			}
		}
		return userIds;
	}

	/**
	 * Resolves the row's most specific id with getOrganizationId and lists numbers for it; a row
	 * with no id gives an empty list.
	 */
	public ArrayList<String> getNumbersAt(int position) {
		String address_id = this.getOrganizationId(position);
		if ((address_id == null) || address_id.equals("") || address_id.equals("null")) {
		} else {
			return getNumbersForId(address_id);
		}
		return new ArrayList<String>();
	}

	/**
	 * Same as getNumbersAt, returning member user ids.
	 */
	public ArrayList<String> getUserIdsAt(int position) {
		String address_id = this.getOrganizationId(position);
		if ((address_id == null) || address_id.equals("") || address_id.equals("null")) {
		} else {
			return getUserIdsForId(address_id);
		}
		return new ArrayList<String>();
	}

	/**
	 * Finds the record for the user in userInfo under the row's org id, leaving the search to
	 * AddressRecordManager.findAddressRowByUser. It returns null when there is no map tree, no
	 * userid, a position outside the rows, or no id that resolveOrgId can derive from the row.
	 */
	public HashMap<String, String> getMemberDetail(int listPosition, Activity parentActivity, HashMap<String, Object> userInfo) {
		if ((mapTree == null) || (userInfo == null)) {
			return null;
		}
		if (!userInfo.containsKey("userid")) {
			return null;
		}
		// String.valueOf turns a null value into the text "null", which the next test rejects.
		String userAccountStr = String.valueOf(userInfo.get("userid"));
		if ((userAccountStr == null) || userAccountStr.equals("") || userAccountStr.equals("null")) {
			return null;
		}
		// The range check runs on a second AddressTree built over the same mapTree object.
		AddressTree tempRecyclerTree = new AddressTree(parentActivity, mapTree);
		if ((listPosition >= 0) && (listPosition <= (tempRecyclerTree.getRowCount() - 1))) {
		} else {
			return null;
		}
		String address_id = this.getIdAt(mapTree, listPosition, parentActivity);
		if (null == address_id) {
			return null;
		}
		AddressRecordManager manager = new AddressRecordManager();
		HashMap<String, String> record = manager.findAddressRowByUser(mapTree, listPosition, parentActivity, address_id, userAccountStr);
		return record;
	}

	/**
	 * Reads the row through a temporary AddressTree over the given tree, so any map tree can be
	 * used, then applies resolveOrgId. An out-of-range position gives an empty map and so null.
	 */
	public String getIdAt(ArrayList<ArrayList<ArrayList<ArrayList<HashMap<String, String>>>>> addressListRecyclerviewObjectField, int listPosition, Activity parentActivity) {
		AddressTree tempRecyclerTree = new AddressTree(parentActivity, addressListRecyclerviewObjectField);
		HashMap<String, String> record = tempRecyclerTree.getMap(listPosition);
		String address_id = resolveOrgId(record);
		return address_id;
	}

	/**
	 * Returns the most specific non-blank id, but only when address_cfzz_id itself is non-blank;
	 * otherwise null. Example: cfzz "a", fzz "", zzz "c" gives "c", while a blank cfzz gives null
	 * whatever the others hold.
	 */
	public String resolveOrgId(HashMap<String, String> record) {
		if (record == null) {
			return null;
		}
		if (!record.containsKey("address_cfzz_id") && !record.containsKey("address_fzz_id") && !record.containsKey("address_zzz_id")) {
			return null;
		}
		Boolean zero_exists = record.containsKey("address_cfzz_id");
		if (zero_exists) {
			String zero = record.get("address_cfzz_id");
			if ((zero != null) && !zero.equals("") && !zero.equals("null")) {
			} else {
				return null;
			}
			String first = zero;
			Boolean firstExists = record.containsKey("address_fzz_id");
			if (firstExists) {
				String first_holder = record.get("address_fzz_id");
				if (!(first_holder == null || first_holder.equals("") || first_holder.equals("null"))) {
					first = first_holder;
				}
			}
			String second = first;
			Boolean secondExists = record.containsKey("address_zzz_id");
			if (secondExists) {
				String second_holder = record.get("address_zzz_id");
				if (!(second_holder == null || second_holder.equals("") || second_holder.equals("null"))) {
					second = second_holder;
				}
			}
			return second;
		} else {
			return null;
		}
	}

	/**
	 * True when the user in member has an active, status 3 member row under the org resolved at
	 * listPosition, as hasActiveMember checks. It is false for a blank userid or a position
	 * outside the rows.
	 */
	public boolean isOwnerAt(HashMap<String, Object> member, int listPosition) {
		if (member != null && member.containsKey("userid") && member.get("userid") != null && !String.valueOf(member.get("userid")).equals("") && !String.valueOf(member.get("userid")).equals("null")) {
		} else {
			return false;
		}
		if ((listPosition >= 0) && (listPosition <= (getRowCount() - 1))) {
		} else {
			return false;
		}
		String userid = String.valueOf(member.get("userid"));
		System.out.println("用户账号：" + userid);
		String address_book_id = getOrganizationId(listPosition);
		return hasActiveMember(userid, address_book_id);
	}

	/**
	 * First non-member row whose own-level id equals id and whose status is 3: a type 0 row by
	 * address_cfzz_id, type 1 by address_fzz_id, type 2 by address_zzz_id. parseStatus gives -1
	 * for a missing status, so a head row with no status key is not returned. Returns -1 when
	 * nothing matches.
	 */
	public int findManagerIndexById(String id) {
		if (mapTree == null) {
			return -1;
		}
		if ((id == null) || id.equals("") || id.equals("null")) {
			return -1;
		}
		for (int i = 0; i < getRowCount(); i++) {
			HashMap<String, String> hsm = getMap(i);
			if (hsm.containsKey("address_rowtype")) {
			} else {
				continue;
			}
			String rowTypeStr = hsm.get("address_rowtype");
			if ((rowTypeStr == null) || rowTypeStr.equals("") || rowTypeStr.equals("null")) {
				continue;
			}
			int rowType = Integer.valueOf(rowTypeStr);
			// Member types are skipped first, so a member row that carries the same id cannot be
			// chosen.
			if ((rowType == TYPE_SUPER_MEMBER) || (rowType == TYPE_SUB_MEMBER) || (rowType == TYPE_MEMBER)) {
				continue;
			}
			String organizationid = null;
			if (hsm.containsKey("address_cfzz_id")) {
				organizationid = hsm.get("address_cfzz_id");
			}
			String fzzId = null;
			if (hsm.containsKey("address_fzz_id")) {
				fzzId = hsm.get("address_fzz_id");
			}
			String departmentid = null;
			if (hsm.containsKey("address_zzz_id")) {
				departmentid = hsm.get("address_zzz_id");
			}
			// parseStatus runs before the id test, so a status that is not a number throws
			// NumberFormatException even on rows whose ids do not match.
			int statusCode = parseStatus(hsm);
			if ((((organizationid != null) && organizationid.equals(id)) && (rowType == TYPE_CFZZ))
					|| (((fzzId != null) && (fzzId.equals(id))) && (rowType == TYPE_FZZ))
					|| (((departmentid != null) && (departmentid.equals(id))) && (rowType == TYPE_ZZZ))) {
			} else {
				continue;
			}
			if (statusCode == 3) {
			} else {
				continue;
			}
			return i;
		}
		return -1;
	}

	/**
	 * Same search as findManagerIndexById without the status test.
	 */
	public int findIndexByIdStrict(String id) {
		if (mapTree == null) {
			return -1;
		}
		if ((id == null) || id.equals("") || id.equals("null")) {
			return -1;
		}
		for (int i = 0; i < getRowCount(); i++) {
			HashMap<String, String> hsm = getMap(i);
			if (hsm.containsKey("address_rowtype")) {
			} else {
				continue;
			}
			String rowTypeStr = hsm.get("address_rowtype");
			if ((rowTypeStr == null) || rowTypeStr.equals("") || rowTypeStr.equals("null")) {
				continue;
			}
			int rowType = Integer.valueOf(rowTypeStr);
			if (((rowType == TYPE_SUPER_MEMBER) || (rowType == TYPE_SUB_MEMBER)) || (rowType == TYPE_MEMBER)) {
				continue;
			}
			String organizationid = null;
			if (hsm.containsKey("address_cfzz_id")) {
				organizationid = hsm.get("address_cfzz_id");
			}
			String fzzId = null;
			if (hsm.containsKey("address_fzz_id")) {
				fzzId = hsm.get("address_fzz_id");
			}
			String departmentid = null;
			if (hsm.containsKey("address_zzz_id")) {
				departmentid = hsm.get("address_zzz_id");
			}
			// Both matching branches fall through to return i; only rows that match neither reach
			// continue.
			if ((((organizationid != null) && organizationid.equals(id)) && (rowType == TYPE_CFZZ))
					|| (((fzzId != null) && (fzzId.equals(id))) && (rowType == TYPE_FZZ))) {
			} else if (((departmentid != null) && (departmentid.equals(id))) && (rowType == TYPE_ZZZ)) {
			} else {
				continue;
			}
			return i;
		}
		return -1;
	}

	/**
	 * -1 for a missing, blank or "null" status; other text is parsed and throws
	 * NumberFormatException when it is not a number.
	 */
	public int parseStatus(HashMap<String, String> hsm) {
		int status_num = -1;
		if (hsm.containsKey("address_status")) {
		} else {
			return status_num;
		}
		String status = hsm.get("address_status");
		if ((status == null) || status.equals("") || status.equals("null")) {
			return status_num;
		}
		status_num = Integer.valueOf(status);
		return status_num;
	}

	/**
	 * Always returns three entries: the three level names in order, cut at the first missing,
	 * null, blank or "null" name and padded with "". Example: cfzz "A", fzz "B" and no zzz key
	 * give "A", "B", "". A blank cfzz gives three empty strings even when the others are set.
	 */
	public ArrayList<String> getOrgNames(HashMap<String, String> member) {
		ArrayList<String> result = new ArrayList<String>();
		if (member == null) {
			result.add("");
			result.add("");
			result.add("");
			return result;
		}
		if (!member.containsKey("address_CFZZ_name")) {
			result.add("");
			result.add("");
			result.add("");
			return result;
		}
		if ((member.get("address_CFZZ_name") == null)) {
			result.add("");
			result.add("");
			result.add("");
			return result;
		}
		String name0 = member.get("address_CFZZ_name");
		if ((name0.equals("") || name0.equals("null"))) {
			result.add("");
			result.add("");
			result.add("");
			return result;
		}
		result.add(name0);
		if (!member.containsKey("address_FZZ_name")) {
			result.add("");
			result.add("");
			return result;
		}
		if ((member.get("address_FZZ_name") == null)) {
			result.add("");
			result.add("");
			return result;
		}
		String name1 = member.get("address_FZZ_name");
		if ((name1.equals("") || name1.equals("null"))) {
			result.add("");
			result.add("");
			return result;
		}
		result.add(name1);
		if (!member.containsKey("address_zzz_name")) {
			result.add("");
			return result;
		}
		if ((member.get("address_zzz_name") == null)) {
			result.add("");
			return result;
		}
		String name2 = member.get("address_zzz_name");
		if ((name2.equals("") || name2.equals("null"))) {
			result.add("");
			return result;
		}
		result.add(name2);
		return result;
	}

	/**
	 * True when some row has orgId as one of its three ids, userId as its member user id, and
	 * status 3. The getters return "" for missing keys, so equals never sees null. getStatusValue
	 * counts a row with no status key as 3.
	 */
	public boolean hasPermissionFor(String orgId, String userId) {
		if (mapTree == null) {
			return false;
		}
		if ((orgId == null) || (userId == null) || orgId.equals("") || userId.equals("") || orgId.equals("null") || userId.equals("null")) {
			return false;
		}
		HashMap<String, String> hsm;
		for (int i = 0; i < getRowCount(); i++) {

			hsm = getMap(i);
			String organizationid = getCfzzId(hsm);
			String fzzId = getFzzId(hsm);
			String departmentid = getZzzId(hsm);
			String memberUserId = getMemberUserId(hsm);
			// Each row costs a getMap walk plus a recount in the loop bound, and getStatusValue
			// prints a line per row.
			int statusCode = getStatusValue(hsm);
			if ((organizationid.equals(orgId) || fzzId.equals(orgId) || departmentid.equals(orgId)) && memberUserId.equals(userId) && statusCode == 3) {
			} else {
				continue;
			}
			return true;
		}
		return false;
	}

	/**
	 * -1 for a null map or a blank or "null" status, 3 when the key is missing, otherwise the
	 * parsed number; text that is not a number throws NumberFormatException. isVisibleRow and
	 * hasContactInfo depend on a missing key counting as 3.
	 */
	public int getStatusValue(HashMap<String, String> hsm) {
		if (hsm == null) {
			return -1;
		}
		if (!hsm.containsKey("address_status")) {
			System.out.println("没有状态key，当作正常组织行...");
			return 3;
		}
		String status = hsm.get("address_status");
		if ((status != null) && !status.equals("") && !status.equals("null")) {
			int statusValue = Integer.parseInt(status);
			System.out.println("状态intvalue...:" + statusValue);
			return statusValue;
		}
		System.out.println("状态intvalue...:-1");
		return -1;
	}

	/**
	 * These id getters return "" rather than null for a null map, a missing key or a null value,
	 * so callers can call equals on the result directly.
	 */
	public String getCfzzId(HashMap<String, String> hsm) {
		String id = "";
		if (!(hsm != null) || !hsm.containsKey("address_cfzz_id")) {
			return id;
		}
		if ((hsm.get("address_cfzz_id") == null)) {
			return id;
		}
		id = hsm.get("address_cfzz_id");
		return id;

	}

	public String getFzzId(HashMap<String, String> hsm) {
		String id = "";
		if (!(hsm != null) || !hsm.containsKey("address_fzz_id")) {
			return id;
		}
		if ((hsm.get("address_fzz_id") == null)) {
			return id;
		}
		id = hsm.get("address_fzz_id");
		return id;

	}

	public String getZzzId(HashMap<String, String> hsm) {
		String id = "";
		if (!(hsm != null) || !hsm.containsKey("address_zzz_id")) {
			return id;
		}
		if ((hsm.get("address_zzz_id") == null)) {
			return id;
		}
		id = hsm.get("address_zzz_id");
		return id;

	}

	public String getMemberUserId(HashMap<String, String> hsm) {
		String id = "";
		if (!(hsm != null) || !hsm.containsKey("address_member_userid")) {
			return id;
		}
		if ((hsm.get("address_member_userid") == null)) {
			return id;
		}
		id = hsm.get("address_member_userid");
		return id;

	}

	public String getCreateUserId(HashMap<String, String> hsm) {
		String id = "";
		if (!(hsm != null) || !hsm.containsKey("address_Create_userid")) {
			return id;
		}
		if ((hsm.get("address_Create_userid") == null)) {
			return id;
		}
		id = hsm.get("address_Create_userid");
		return id;

	}

	/**
	 * False for a missing, null, blank or "null" ismanager value; any other value is judged by
	 * AddressRecordManager.isTrueString.
	 */
	public boolean isManager(HashMap<String, String> hsm) {
		if ((hsm != null) && hsm.containsKey("ismanager")) {
		} else {
			return false;
		}
		String flag = hsm.get("ismanager");
		if ((flag == null) || flag.equals("") || flag.equals("null")) {
			return false;
		}
		return AddressRecordManager.isTrueString(hsm, "ismanager");
	}

	/**
	 * Hidden when the status is -1, 4 or 5. Example: no status key reads as 3 and is visible,
	 * while a status of "" reads as -1 and is hidden.
	 */
	public boolean isVisibleRow(HashMap<String, String> hsm) {
		int status_num = getStatusValue(hsm);
		boolean hidden = status_num == -1 || status_num == 4 || status_num == 5;
		return !hidden;
	}

	/**
	 * A visible row with a non-blank number or member user id. A null map gives status -1 and
	 * returns false before containsKey is reached.
	 */
	public boolean hasContactInfo(HashMap<String, String> rowHsm) {
		int status = getStatusValue(rowHsm);
		boolean hidden = status == -1 || status == 4 || status == 5;
		if (hidden) {
			return false;
		}
		if (!(rowHsm.containsKey("address_number") || rowHsm.containsKey("address_member_userid"))) {
			return false;
		}
		String number = "";
		if (rowHsm.containsKey("address_number")) {
			number = rowHsm.get("address_number");
		}
		String userid = "";
		if (rowHsm.containsKey("address_member_userid")) {
			userid = rowHsm.get("address_member_userid");
		}
		boolean flag = (number != null && !number.equals("") && !number.equals("null")) || (userid != null && !userid.equals("") && !userid.equals("null"));
		if (flag) {
			return true;
		}
		return false;
	}

	/**
	 * True when userid equals the row's address_Create_userid; blank or "null" on either side
	 * gives false.
	 */
	public boolean isCreator(String userid, HashMap<String, String> hsm) {
		if ((userid == null) || (hsm == null) || userid.equals("") || userid.equals("null")) {
			return false;
		}
		String createuserid = getCreateUserId(hsm);
		if ((createuserid == null) || createuserid.equals("") || createuserid.equals("null")) {
			return false;
		}
		if (userid.equals(createuserid)) {
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Manager rows for one org id. The head row comes from findManagerIndexById, the level is
	 * chosen by which of its ids equals address_book_id, and the span is the top entry, set or
	 * group that the head row opens. Rows in that span are kept when isMemberOfOrg holds. Returns
	 * null for a blank id, no head row, a head row without a cfzz id, or an empty span.
	 */
	public ArrayList<HashMap<String, String>> getMembersOfOrg(String address_book_id) {
		if ((address_book_id == null) || address_book_id.equals("") || address_book_id.equals("null")) {
			return null;
		}
		int listPosition = findManagerIndexById(address_book_id);
		if ((listPosition >= 0) && (listPosition <= getRowCount() - 1)) {
		} else {
			return null;
		}
		HashMap<String, String> hsm = getMap(listPosition);
		if (hsm == null) {
			return null;
		}
		if (!hsm.containsKey("address_cfzz_id")) {
			return null;
		}
		String orgId = hsm.get("address_cfzz_id");
		if ((orgId == null) || orgId.equals("") || orgId.equals("null")) {
			return null;
		}
		String fzzId = "";
		String departmentid = "";
		if (hsm.containsKey("address_fzz_id")) {
			fzzId = hsm.get("address_fzz_id");
		}
		if (hsm.containsKey("address_zzz_id")) {
			departmentid = hsm.get("address_zzz_id");
		}
		// The cfzz id is tested first; a type 1 or 2 head row reaches the later tests only when
		// its cfzz id differs from address_book_id.
		int rowcount = 0;
		if (orgId.equals(address_book_id)) {
			rowcount = countLeafRowsInGroup(listPosition);
		} else {
			if ((fzzId != null) && (fzzId.equals(address_book_id))) {
				rowcount = countRowsInSetAlt(listPosition);
			} else {
				if ((departmentid != null) && (departmentid.equals(address_book_id))) {
					rowcount = getGroupRowCountAlt(listPosition);
				}
			}
		}
		if (rowcount == 0) {
			return null;
		}
		ArrayList<HashMap<String, String>> memberMaps = new ArrayList<HashMap<String, String>>();
		// The span counts from listPosition, so it covers the container exactly when the head row
		// is its first row, as addTopLevel, insertIntoSetList and insertIntoGroup lay it out.
		for (int count = listPosition; count < listPosition + rowcount; count++) {
			hsm = getMap(count);
			if (isMemberOfOrg(address_book_id, hsm)) {
				memberMaps.add(hsm);
			}
		}
		return memberMaps;
	}

	/**
	 * True for rows whose most specific resolved id is the org id and whose ismanager flag is
	 * true.
	 */
	public boolean isMemberOfOrg(String address_book_id, HashMap<String, String> hsm) {
		boolean orgMatch = isOrgMatch(address_book_id, hsm);
		boolean manager = isManager(hsm);
		return orgMatch && manager;
	}

	/**
	 * Compares against resolveOrgId, so a row tied to a deeper level than address_book_id does not
	 * match. Example: a row with cfzz "a" and fzz "b" resolves to "b" and fails for "a".
	 */
	public boolean isOrgMatch(String address_book_id, HashMap<String, String> hsm) {
		if ((address_book_id == null) || address_book_id.equals("") || address_book_id.equals("null")) {
			return false;
		}
		if (hsm == null) {
			return false;
		}
		String address_id = resolveOrgId(hsm);
		if ((address_id == null) || address_id.equals("") || address_id.equals("null")) {
			return false;
		}
		if (address_book_id.equals(address_id)) {

		} else {
			return false;
		}
		return true;
	}

	/**
	 * Manager rows of the org named by id plus those of its ancestors, in top-down order. Example:
	 * for a type 2 head row the lists for its cfzz, fzz and zzz ids are joined, skipping null
	 * lists. Returns null when no active head row exists for id or when id equals none of the head
	 * row's ids.
	 */
	public ArrayList<HashMap<String, String>> getMembersInHierarchy(String id) {
		if ((id == null) || id.equals("") || id.equals("null")) {
			return null;
		}
		int listPosition = findManagerIndexById(id);
		if ((listPosition >= 0) && (listPosition <= getRowCount() - 1)) {
		} else {
			return null;
		}
		HashMap<String, String> headRow = getMap(listPosition);
		if (headRow == null) {
			return null;
		}
		if (!headRow.containsKey("address_cfzz_id")) {
			return null;
		}
		if ((headRow.get("address_cfzz_id") == null) || headRow.get("address_cfzz_id").equals("") || headRow.get("address_cfzz_id").equals("null")) {
			return null;
		}
		String fzzId = "";
		String departmentid = "";
		String organizationid = headRow.get("address_cfzz_id");
		if (headRow.containsKey("address_fzz_id")) {
			fzzId = headRow.get("address_fzz_id");
		}
		if (headRow.containsKey("address_zzz_id")) {
			departmentid = headRow.get("address_zzz_id");
		}
		// Each getMembersOfOrg call repeats the head-row search for its own id.
		if (id.equals(organizationid)) {
			ArrayList<HashMap<String, String>> memberList1 = getMembersOfOrg(organizationid);
			return memberList1;
		} else if (id.equals(fzzId)) {
			ArrayList<HashMap<String, String>> memberList01 = getMembersOfOrg(organizationid);
			ArrayList<HashMap<String, String>> memberList11 = getMembersOfOrg(fzzId);
			ArrayList<HashMap<String, String>> memberList2 = new ArrayList<HashMap<String, String>>();
			if ((memberList01 != null) && (memberList01.size() > 0)) {
				memberList2.addAll(memberList01);
			}
			if ((memberList11 != null) && (memberList11.size() > 0)) {
				memberList2.addAll(memberList11);
			}
			return memberList2;
		} else if (id.equals(departmentid)) {
			ArrayList<HashMap<String, String>> memberList02 = getMembersOfOrg(organizationid);
			ArrayList<HashMap<String, String>> memberList12 = getMembersOfOrg(fzzId);
			ArrayList<HashMap<String, String>> memberList3 = getMembersOfOrg(departmentid);
			ArrayList<HashMap<String, String>> memberList = new ArrayList<HashMap<String, String>>();
			if ((memberList02 != null) && (memberList02.size() > 0)) {
				memberList.addAll(memberList02);
			}
			if ((memberList12 != null) && (memberList12.size() > 0)) {
				memberList.addAll(memberList12);
			}
			if ((memberList3 != null) && (memberList3.size() > 0)) {
				memberList.addAll(memberList3);
			}
			return memberList;
		}
		return null;
	}

	/**
	 * True when userid belongs to a manager row of the row's org or of one of its ancestors; false
	 * for a position outside the rows or a blank id on either side.
	 */
	public boolean isMemberInOrg(String userid, int listPosition) {
		if ((listPosition >= 0) && (listPosition <= (getRowCount() - 1))) {
		} else {
			return false;
		}
		String address_book_id = getOrganizationId(listPosition);
		if ((userid == null) || (address_book_id == null)) {
			return false;
		}
		if (userid.equals("") || userid.equals("null")) {
			return false;
		}
		if (address_book_id.equals("") || address_book_id.equals("null")) {
			return false;
		}
		ArrayList<HashMap<String, String>> memberMaps = getMembersInHierarchy(address_book_id);
		if ((memberMaps == null) || (memberMaps.size() == 0)) {
			return false;
		}
		for (int count = 0; count < memberMaps.size(); count++) {
			HashMap<String, String> mapData = memberMaps.get(count);
			if ((mapData == null) || !mapData.containsKey("address_member_userid")) {
				continue;
			}
			String member_userid = mapData.get("address_member_userid");
			if ((member_userid != null) && member_userid.equals(userid)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Rows with contact info in the span that getRowSpan gives for listPosition, including the
	 * head row when it qualifies; an out-of-range position gives an empty list.
	 */
	public ArrayList<HashMap<String, String>> getVisibleMembers(int listPosition) {
		if ((listPosition >= 0) && (listPosition <= (getRowCount() - 1))) {
		} else {
			return new ArrayList<HashMap<String, String>>();
		}
		int rowcount = getRowSpan(listPosition);
		ArrayList<HashMap<String, String>> memberMaps = new ArrayList<HashMap<String, String>>();
		for (int count = listPosition; count < listPosition + rowcount; count++) {
			HashMap<String, String> hsm = getMap(count);
			if ((hsm != null) && this.hasContactInfo(hsm)) {
				memberMaps.add(hsm);
			}
		}
		return memberMaps;
	}

	/**
	 * Picks the span by the row's most specific non-blank id: zzz gives its group size, fzz its
	 * set size, cfzz its top entry size, and none gives 0. Example: a row with cfzz and fzz ids
	 * but a blank zzz gets the row count of its set. The count comes from the container holding
	 * pos and is applied from pos onward.
	 */
	public int getRowSpan(int pos) {
		int rowcount = 0;
		HashMap<String, String> hsm = this.getMap(pos);
		if (!hsm.containsKey("address_zzz_id") || (hsm.get("address_zzz_id") == null) || hsm.get("address_zzz_id").equals("") || hsm.get("address_zzz_id").equals("null")) {
		} else {
			rowcount = getGroupRowCountAlt(pos);
			return rowcount;
		}
		if (!hsm.containsKey("address_fzz_id") || (hsm.get("address_fzz_id") == null) || hsm.get("address_fzz_id").equals("") || hsm.get("address_fzz_id").equals("null")) {
		} else {
			rowcount = countRowsInSetAlt(pos);
			return rowcount;
		}
		if (!hsm.containsKey("address_cfzz_id") || (hsm.get("address_cfzz_id") == null) || hsm.get("address_cfzz_id").equals("") || hsm.get("address_cfzz_id").equals("null")) {
		} else {
			rowcount = countLeafRowsInGroup(pos);
			return rowcount;
		}
		return rowcount;
	}

	/**
	 * True when id created the row at pos or is a manager in its org chain; both checks run before
	 * the results are combined.
	 */
	public boolean isIdMatchAt(String id, int pos) {
		if ((id == null) || id.equals("null") || id.equals("")) {
			return false;
		}
		if ((pos >= 0) && (pos <= (this.getRowCount() - 1))) {
		} else {
			return false;
		}
		boolean topTier = this.isCreator(id, this.getMap(pos));
		boolean matchDirectly = this.isMemberInOrg(id, pos);
		return topTier || matchDirectly;
	}

	/**
	 * The userid is read with String.valueOf, so a null value becomes "null" and is rejected.
	 */
	public boolean hasPermissionForRow(HashMap<String, Object> userinfo, int pos) {
		if ((userinfo != null) && userinfo.containsKey("userid")) {
		} else {
			return false;
		}
		if ((pos >= 0) && (pos <= (this.getRowCount() - 1))) {
		} else {
			return false;
		}
		String id = String.valueOf(userinfo.get("userid"));
		if ((id == null) || id.equals("") || id.equals("null")) {
			return false;
		}
		return isIdMatchAt(id, pos);
	}

	/**
	 * Writes the visible members under the row at pos to an Excel workbook and reports the outcome
	 * by Toast. The steps run in order: permission, member list, conversion, normalization,
	 * workbook, sheet, write, close and copy, and a failure at any step shows a Toast and stops.
	 */
	public void exportMembers(Context act, HashMap<String, Object> userinfo, int pos) {
		if (!hasPermissionForRow(userinfo, pos)) {
			Toast.makeText(act, "您没有该操作权限...", Toast.LENGTH_LONG).show();
			return;
		} // 没有权限
		ArrayList<HashMap<String, String>> memberMaps = getVisibleMembers(pos);
		if (memberMaps == null || memberMaps.size() == 0) {
			Toast.makeText(act, "没有可导出内容...", Toast.LENGTH_LONG).show();
			return;
		}
		ArrayList<HashMap<String, Object>> list = toExportRows(memberMaps);
		if (list == null || list.size() == 0) {
			Toast.makeText(act, "没有可导出内容...", Toast.LENGTH_LONG).show();
			return;
		}
		ArrayList<HashMap<String, Object>> listexport = normalizeExportRows(list);
		if (listexport == null || listexport.size() == 0) {
			Toast.makeText(act, "发生异常或没有可导出内容，请检查或重试...", Toast.LENGTH_LONG).show();
			return;
		}
		// The workbook is created at the default export path that DbConfig builds.
		String savepath = DbConfig.buildDefaultExportPath();
		// 创建 Excel 文件打开操作类实例对象
		ExcelExporter exportExcel = new ExcelExporter();
		// 在本地创建一个 Excel ,然后打开它
		jxl.write.WritableWorkbook writeableWorkbook = exportExcel.openWorkbook(savepath);
		if (writeableWorkbook == null) {
			Toast.makeText(act, "存在异常，无法导出...可重启app再试...", Toast.LENGTH_LONG).show();
			return;
		}
		jxl.write.WritableSheet zeroSheet = exportExcel.createSheet(writeableWorkbook, "ExampleApp");
		if (zeroSheet == null) {
			Toast.makeText(act, "存在异常，无法导出...可重启app再试...", Toast.LENGTH_LONG).show();
			// The workbook is closed on the sheet-failure path as well.
			exportExcel.closeWorkbook(writeableWorkbook);
			return;
		}
		exportExcel.writeTableWithDefaultColumns(zeroSheet, 1, 0, listexport, ColumnSchema.getAddressLabels());
		exportExcel.closeWorkbook(writeableWorkbook);
		// The copy is made only after closeWorkbook, and the path it returns is shown to the user.
		String destnewpath = FileSaver.copyToFolder(savepath, DbConfig.getExternalRootPath(), "手机/内存目录");

		String message = "结果已成功导出到:\n「" + destnewpath + "」，\n请前往查看...";
		Toast.makeText(act, message, Toast.LENGTH_LONG).show();
		System.out.println("toast提示路径：" + destnewpath);
		return;
	}

	// 写入MAP
	public ArrayList<HashMap<String, Object>> toExportRows(ArrayList<HashMap<String, String>> memberMaps) {
		// Returns null for a null or empty list. Each member map becomes a row with the five text
		// fields, where null or "null" becomes "", plus a status label.
		if (memberMaps == null || memberMaps.size() == 0) {
			return null;
		}
		ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		for (int count = 0; count < memberMaps.size(); count++) {
			HashMap<String, String> map = memberMaps.get(count);
			HashMap<String, Object> hm = new HashMap<String, Object>();
			if (map.containsKey("address_CFZZ_name")) {
				String cfzz = map.get("address_CFZZ_name");
				if (cfzz == null || cfzz.equals("null") || cfzz.equals("")) {
					cfzz = "";
				}
				hm.put("address_CFZZ_name", cfzz);
			} else {
				hm.put("address_CFZZ_name", "");
			}
			if (map.containsKey("address_FZZ_name")) {
				String fzz = map.get("address_FZZ_name");
				if (fzz == null || fzz.equals("null") || fzz.equals("")) {
					fzz = "";
				}
				hm.put("address_FZZ_name", fzz);
			} else {
				hm.put("address_FZZ_name", "");
			}
			if (map.containsKey("address_zzz_name")) {
				String zzz = map.get("address_zzz_name");
				if (zzz == null || zzz.equals("null") || zzz.equals("")) {
					zzz = "";
				}
				hm.put("address_zzz_name", zzz);
			} else {
				hm.put("address_zzz_name", "");
			}
			String membername = "";
			if (map.containsKey("address_member_name")) {
				membername = map.get("address_member_name");
				if (membername == null) {
					membername = "";// 没拿到时取非通讯录数据
				}
				hm.put("address_member_name", membername);
			} else {
				hm.put("address_member_name", "");
			}
			// A blank member name falls back to REG_membername when that key exists. membername
			// stays "" when address_member_name is missing, so the fallback covers that case too.
			if(membername.equals("")||membername.equals("null")){
				if (map.containsKey("REG_membername")) {
					String regname = map.get("REG_membername");
					if (regname == null || regname.equals("null")) {
						regname = "";
					}
					hm.put("address_member_name", regname);
				}
			}
			if (map.containsKey("address_number")) {
				String address_number = map.get("address_number");
				if (address_number == null || address_number.equals("null") || address_number.equals("")) {
					address_number = "";
				}
				// Numbers longer than 11 characters go through FileSaver.stripPrefixes with the
				// patterns "86" and "0086". Example: a 13-character number that starts with "86"
				// is passed in, while an 11-character one is kept as it is.
				if (address_number.length() > 11) {
					ArrayList<String> patterns = new ArrayList<String>();
					patterns.add("86");
					patterns.add("0086");
					address_number = FileSaver.stripPrefixes(address_number, patterns);
				}
				hm.put("address_number", address_number);
			} else {
				hm.put("address_number", "");
			}
			// The status code becomes a label through getStatusLabel and describeStatus.
			hm.put("address_status", getStatusLabel(map));
			list.add(hm);
		}
		return list;
	}

	/**
	 * Copies exactly the six export keys of each row into a new map, with "" for missing keys; a
	 * null or empty input comes back unchanged.
	 */
	public ArrayList<HashMap<String, Object>> normalizeExportRows(ArrayList<HashMap<String, Object>> list) {
		if (list == null || list.size() == 0) {
			return list;
		}
		ArrayList<HashMap<String, Object>> listexport = new ArrayList<HashMap<String, Object>>();
		for (int count = 0; count < list.size(); count++) {
			HashMap<String, Object> source = list.get(count);
			HashMap<String, Object> target = new HashMap<String, Object>();
			target = copyField(target, source, "address_CFZZ_name");
			target = copyField(target, source, "address_FZZ_name");
			target = copyField(target, source, "address_zzz_name");
			target = copyField(target, source, "address_member_name");
			target = copyField(target, source, "address_number");
			target = copyField(target, source, "address_status");
			listexport.add(target);
		}
		return listexport;
	}

	/**
	 * Returns target unchanged when any argument is null or the key is blank.
	 */
	public HashMap<String, Object> copyField(HashMap<String, Object> target, HashMap<String, Object> source, String key) {
		if (target == null || source == null || key == null || key.equals("") || key.equals("null")) {
			return target;
		}
		if (source.containsKey(key)) {
			target.put(key, source.get(key));
		} else {
			target.put(key, "");
		}
		return target;
	}

	/**
	 * -1 for null, blank or "null"; text that is not a number throws NumberFormatException.
	 */
	public int parseIntSafe(String text) {
		int value = -1;
		if (text == null || text.equals("") || text.equals("null")) {
			return value;
		}
		value = Integer.parseInt(text);
		return value;
	}

	/**
	 * null for a null map or a missing key; otherwise the stored value, which can itself be null.
	 */
	public String getRawStatus(HashMap<String, String> map) {
		String status = null;
		if (map == null) {
			return status;
		}
		if (map.containsKey("address_status")) {
			status = map.get("address_status");
		} else {
			return status;
		}
		return status;
	}

	/**
	 * A missing or blank status becomes -1 and so gets the empty label.
	 */
	public String getStatusLabel(HashMap<String, String> map) {
		String label = "";
		int statuscode = -1;
		String statusStr = getRawStatus(map);
		statuscode = parseIntSafe(statusStr);
		label = describeStatus(statuscode);
		return label;
	}

	/**
	 * One fixed label for each status code 0 to 5; any other code, including -1, gives "".
	 */
	public String describeStatus(int statuscode) {
		String label = "";
		if (statuscode == 0) {
			return label = "未引用加入组织";
		} else if (statuscode == 1) {
			return label = "拒绝引用加入组织";
		} else if (statuscode == 2) {
			return label = "已退出引用组织";
		} else if (statuscode == 3) {
			return label = "已正常引用加入组织";
		} else if (statuscode == 4) {
			return label = "不可见行";
		} else if (statuscode == 5) {
			return label = "已删除行";
		}
		return label;
	}
}
