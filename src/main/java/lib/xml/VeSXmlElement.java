package lib.xml;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import lib.type.VeSString;

import org.xml.sax.Attributes;

/**
 * A node with a name, text value, attributes and ordered children. Level is depth, with 0 for an
 * element without an owner. Every change marks the owning document modified.
 */
public final class VeSXmlElement {
	private static final int ROOT_LEVEL = 0;
	private String						is_name;
	private final int					in_level;
	private final VeSXmlElement				ix_element_owner;
	private final VeSXmlDocument			ix_document;
	/**
	 * Hashtable rejects null keys and values, so adding a null attribute name or value throws
	 * NullPointerException. Attribute order is not kept.
	 */
	private final Hashtable<String, String>	io_attributes		= new Hashtable<String, String>(3, 1.0f);
	private final StringBuilder				is_value	= new StringBuilder();
	private final Vector<VeSXmlElement>		io_children	= new Vector<VeSXmlElement>();

	/**
	 * Constructor
	 * 
	 * @param as_name
	 * @param as_value
	 * @param ax_element_owner
	 * @param ao_attributes
	 * @param ax_document
	 */
	public VeSXmlElement(
			final String as_name, final String as_value, final VeSXmlElement ax_element_owner,
			final Attributes ao_attributes, final VeSXmlDocument ax_document) {
		super();

		this.is_name = as_name;

		if (as_value != null) {
			this.is_value.append(as_value);
		}

		this.ix_element_owner = ax_element_owner;
		// With an owner, the owner's document is used and ax_document is ignored.
		if (this.ix_element_owner != null) {
			this.ix_document = ax_element_owner.ix_document;
			this.in_level = ax_element_owner.in_level + 1;

			// Set This as a Owner's Child.
			ax_element_owner.io_children.add(this);
		} else {
			this.in_level = VeSXmlElement.ROOT_LEVEL;
			this.ix_document = ax_document;
		}

		if (ao_attributes != null) {
			for (int ln_1 = 0; ln_1 < ao_attributes.getLength(); ln_1++) {
				this.io_attributes.put(ao_attributes.getQName(ln_1), ao_attributes.getValue(ln_1));
			}
		}
	}

	/**
	 * Copy constructor. Copies the given element, with its attributes and children, under the given owner.
	 * 
	 * @param ax_element
	 * @param as_new_name
	 * @param ax_element_owner
	 * @param ab_replace whether an owner's child with the same name is replaced
	 */
	private VeSXmlElement(final VeSXmlElement ax_element, final String as_new_name, final VeSXmlElement ax_element_owner, final boolean ab_replace) {
		super();

		// The name must be set before indexOf, which matches by name through equals.
		this.is_name = as_new_name == null ? ax_element.is_name : as_new_name;
		this.is_value.append(ax_element.is_value);

		this.ix_element_owner = ax_element_owner;
		this.in_level = ax_element_owner.in_level + 1;
		this.ix_document = ax_element_owner.ix_document;

		// Set This as a Owner's Child.
		int ln_1;

		// An existing child with the same name is replaced in place rather than appended, unless the
		// copy is one of the children of an element being copied.
		if (ab_replace && (ln_1 = ax_element_owner.io_children.indexOf(this)) != -1) {
			ax_element_owner.io_children.set(ln_1, this);
		} else {
			ax_element_owner.io_children.add(this);
		}

		this.io_attributes.putAll(ax_element.io_attributes);

		// Children are deep-copied one by one, in order, including those that share a name.
		for (ln_1 = 0; ln_1 < ax_element.io_children.size(); ln_1++) {
			new VeSXmlElement(ax_element.io_children.get(ln_1), null, this, false);
		}

		this.ModifiedSet();
	}

	public final void ValueSet(final String as_value) {
		// A null value clears the text.
		this.is_value.delete(0, this.is_value.length());
		if (as_value != null) {
			this.is_value.append(as_value);
		}
		this.ModifiedSet();
	}

	/**
	 * @return name
	 */
	public final String NameGet() {
		return this.is_name;
	}

	/**
	 * Sets a new name to This {@link VeSXmlElement}
	 * 
	 * @param as_name
	 */
	protected void NameSet(final String as_name) {
		this.is_name = as_name;
		this.ModifiedSet();
	}

	/**
	 * @return value
	 */
	public final String ValueGet() {
		return this.is_value.toString();
	}

	public final void ValueAppend(final char[] as_chars, final int in_start, final int in_length) {
		this.is_value.append(as_chars, in_start, in_length);
		this.ModifiedSet();
	}

	public final VeSXmlElement ParentGet() {
		return this.ix_element_owner;
	}

	public final String AttributeValueGet(final String as_attribute_name) {
		return this.io_attributes.get(as_attribute_name);
	}

	/**
	 * Replaces the value of an existing attribute.
	 * 
	 * @param as_attribute_name
	 * @param as_value
	 * @return
	 */
	public final String AttributeValueSet(final String as_attribute_name, final String as_value) {
		String ls_return = null;
		// Only replaces an attribute that already exists. Otherwise nothing changes and null is
		// returned.
		if (this.io_attributes.containsKey(as_attribute_name)) {
			this.ModifiedSet();
			ls_return = this.io_attributes.put(as_attribute_name, as_value);
		}
		return ls_return;
	}

	public final Enumeration<String> AttributesGet() {
		return this.io_attributes.keys();
	}

	/**
	 * Adds a new attribute.
	 * 
	 * @param as_attrib_name
	 * @param as_attrib_value
	 * @return
	 */
	public final String AttributeAdd(final String as_attrib_name, final String as_attrib_value) {
		this.ModifiedSet();
		return this.io_attributes.put(as_attrib_name, as_attrib_value);
	}

	/**
	 * Search rescurcivily on Children elements. Return the last element found whose name is equal
	 * to the asked name.
	 * 
	 * @param as_child_name
	 * @return The last VeSXmlElement found whose name is equal to as_child_name
	 */
	public final VeSXmlElement ChildByNameGet(final String as_child_name) {
		// Depth-first search where the last match in document order wins. A matching element's own
		// descendants are not searched.
		VeSXmlElement lx_elements = null;

		VeSXmlElement lo_child;
		final Enumeration<VeSXmlElement> lo_childs = this.ChildrenGet();
		while (lo_childs.hasMoreElements()) {
			lo_child = lo_childs.nextElement();
			if (lo_child.is_name.equals(as_child_name)) {
				lx_elements = lo_child;
			} else if ((lo_child = lo_child.ChildByNameGet(as_child_name)) != null) {
				lx_elements = lo_child;
			}
		}
		return lx_elements;
	}

	/**
	 * Search on direct Children elements. Return the last element whose name is equal to the
	 * asked name.
	 * 
	 * @param as_child_name
	 * @return the last VeSXmlElement whose name is equal to as_child_name
	 */
	public final VeSXmlElement ChildGet(final String as_child_name) {
		VeSXmlElement lx_elements = null;
		VeSXmlElement lo_child;

		/**
		 * Foreach items in list
		 */
		final Enumeration<VeSXmlElement> lo_childs = this.ChildrenGet();
		while (lo_childs.hasMoreElements()) {
			lo_child = lo_childs.nextElement();
			if (lo_child.is_name.equals(as_child_name)) {
				/** Just the last one found item */
				lx_elements = lo_child;
			}
		}

		return lx_elements;
	}

	public final Enumeration<VeSXmlElement> ChildrenGet() {
		return this.io_children.elements();
	}

	/**
	 * Conta o Numero de Filhos nesta Elemento
	 * 
	 * @return
	 */
	public final int ChildrenCount() {
		return this.io_children.size();
	}

	public final void ChildAdd(final VeSXmlElement ax_element_child) {
		this.ChildAdd(ax_element_child, null);
	}

	public final void ChildAdd(final VeSXmlElement ax_element_child, final String as_new_name) {
		// A copy is attached, so later changes to ax_element_child do not reach this tree.
		new VeSXmlElement(ax_element_child, as_new_name, this, true);
		this.ModifiedSet();
	}

	/**
	 * Remove the first element found with the same asked name.
	 * 
	 * @param as_child_name
	 * @return
	 */
	public final VeSXmlElement ChildRemove(final String as_child_name) {
		// Vector.remove uses equals by name. It drops the first child with this name, while the
		// returned element is the last one ChildGet found.
		final VeSXmlElement lo_return = this.ChildGet(as_child_name);
		if (lo_return != null) {
			this.io_children.remove(lo_return);
			this.ModifiedSet();
		}
		return lo_return;
	}

	/**
	 * @param as_element the path of the {@link VeSXmlElement} to get, separated by slashes. E.x.: 'child/grandchild/great-grandchild/...'
	 * @return
	 */
	protected final VeSXmlElement ElementGet(final String as_element) {
		// Any missing step, or a path that splits into nothing, yields null.
		final String[] ls_path = VeSString.Split(as_element, String.valueOf('/'));
		VeSXmlElement lo_return = this;
		for (int ln_1 = 0; ln_1 < ls_path.length; ln_1++) {
			if ((lo_return = lo_return.ChildGet(ls_path[ln_1])) == null) {
				break;
			}
		}

		return ls_path.length == 0 ? null : lo_return;
	}

	private final void ModifiedSet() {
		// Elements without a document change without marking anything modified.
		if (this.ix_document != null) {
			this.ix_document.ModifiedSet();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public final boolean equals(final Object ao_object) {
		// Elements with the same name are equal regardless of value, attributes or children. Child
		// replacement and removal rely on this.
		return super.equals(ao_object) || ao_object instanceof VeSXmlElement
				&& this.is_name.equals(((VeSXmlElement) ao_object).is_name) ? true : false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public final String toString() {
		return VeSXmlTree.ElementRefactor(this);
	}

}
