package com.evbero.photocollege.bost;

/**
 * One category entry of a panel's category strip; it holds the same thumb, original, type flag
 * and ID as an item entry.
 */
public class ArrayListForCheckBOSTCatagory extends ArrayListForCheckBOSTItem {
}
