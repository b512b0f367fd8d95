/*
 * Parses filter nodes into Filter objects, each with its FilterItem choices, and keeps a map from
 * each filter's query parameter to its selected item id. The map starts from each filter's Current
 * attribute and changes through setFilterSelection. It is joined into key=value request strings.
 */
package com.belravel.nba.mobile.leaders;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class FilterData implements Serializable {
	
	/**
	 * One choice of a filter, read from the Name, Id and FullName attributes of its node.
	 */
	public static class FilterItem {
		public String name, id, fullName;
		public FilterItem (Node filterXML) {
			this.name = filterXML.getAttributeWithName("Name");
			this.id = filterXML.getAttributeWithName("Id");
			this.fullName = filterXML.getAttributeWithName("FullName");
		}
	}
	
	/**
	 * Takes its query parameter and initial selection from the node's attributes, and its choices
	 * from the Items children of FilterItems.
	 */
	public static class Filter {
		public String name, queryParam, currentSelectionId;
		public ArrayList<FilterItem> filterItems;
		/**
		 * Item names in the same order as filterItems, so index i names filterItems.get(i).
		 */
		public ArrayList<String> filterItemsArray;
		
		public Filter (Node filterXML) {
			this.name = filterXML.getAttributeWithName("Name");
			this.queryParam = filterXML.getAttributeWithName("QueryParameter");
			this.currentSelectionId = filterXML.getAttributeWithName("Current");
			
			this.filterItems = new ArrayList<FilterItem>();
			this.filterItemsArray = new ArrayList<String>();
			Node filterItemsXML = filterXML.getChildWithName("FilterItems");
			
			for (Node filterItemXML : filterItemsXML.getChildrenWithName("Items")) {
				FilterItem filterItem = new FilterItem(filterItemXML);
				this.filterItems.add(filterItem);
				this.filterItemsArray.add(filterItem.name);
			}
		}
		
		public FilterItem getFilterItem(String id) {
			for (final FilterItem filterItem : this.filterItems) {
				if (filterItem.id.equals(id)) {
					return filterItem;
				}
			}
			return null;
		}
		
		/**
		 * Uses the Current attribute read at construction, which setFilterSelection does not
		 * update.
		 */
		public FilterItem getCurrentFilterItem() {
			for (final FilterItem filterItem : this.filterItems) {
				if (filterItem.id.equals(this.currentSelectionId)) {
					return filterItem;
				}
			}
			return null;
		}
		
		/**
		 * For ids a, b, c, "c" gives 2, and an unmatched "x" gives 0, the same as the first item.
		 */
		public int positionOfItem(String id) {
			for (int i = 0; i < this.filterItems.size(); i++) {
				FilterItem filterItem = this.filterItems.get(i);
				if (filterItem.id.equals(id)) {
					return i;
				}
			}
			return 0;
		}
	}

	public ArrayList<Filter> filters;
	/**
	 * A later filter with the same query parameter overwrites an earlier one's entry.
	 */
	private HashMap<String, String> selections;
	
	public FilterData(Node xml) {
		this.filters = new ArrayList<Filter>();
		this.selections = new HashMap<String, String>();
		for (Node filterXML : xml.getChildrenWithName("Filter")) {
			Filter filter = new Filter(filterXML);
			this.filters.add(filter);
			this.selections.put(filter.queryParam, filter.currentSelectionId);
		}
	}
	
	/**
	 * Returns the map itself, so later setFilterSelection calls show through it.
	 */
	public HashMap<String, String> getSelections() {
		return this.selections;
	}

	/**
	 * Pairs are joined by "&" and follow HashMap iteration order, not filter order. An empty map
	 * gives an empty string.
	 */
	public String getCurrentFilterQueryString() {
		String query = "";
		
		for (String key : this.selections.keySet()) {
			String value = this.selections.get(key);
			query += (query.isEmpty() ? "" : "&") + key + "=" + value;
		}
		return query;
	}

	/**
	 * Only the map changes here; the Filter's currentSelectionId keeps its parsed value.
	 */
	public String setFilterSelection(Filter filter, String id) {
		this.selections.put(filter.queryParam, id);
		return this.getCurrentFilterQueryString();
	}
	
	/**
	 * With no stored entry and items with ids 7 and 9, this gives "7"; with no items either, it
	 * gives "".
	 */
	public String getCurrentSelection(Filter filter) {
		String selectionId = this.selections.get(filter.queryParam);
		if (selectionId == null && filter.filterItems.size() > 0) {
			selectionId = filter.filterItems.get(0).id;
		}
		return selectionId == null ? "" : selectionId;
	}
	
}
