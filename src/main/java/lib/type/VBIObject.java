/*
 * Reflection helpers that fetch, and on request create, the object held in a named field of
 * another object. A field is handled only when its type is a member class or an array of one, or
 * when VBIXmlAnnotation marks it as an external class. Inner-class values are built with the
 * owning object as their single constructor argument, and external ones with a no-argument
 * constructor. Each created element makes an array grow by one slot and is returned; reflection
 * failures come back as VBIObjectException.
 */
package lib.type;

import java.lang.reflect.Array;
import java.lang.reflect.Field;

import lib.VeSUtil;
import lib.xml.VBIXmlAnnotation;

public final class VBIObject {
	@SuppressWarnings("serial")
	public static class VBIObjectException extends VeSException {
		public VBIObjectException(String as_message) {
			super(as_message);
		}
		public VBIObjectException(Throwable ao_cause) {
			super(ao_cause);
		}
		public VBIObjectException(String as_message, Throwable ao_cause) {
			super(as_message, ao_cause);
		}
		public VBIObjectException(String as_message, int an_code) {
			super(as_message, an_code);
		}
	}

	/**
	 * Looks up the field on the object's runtime class only, since getDeclaredField does not
	 * search superclasses; a missing field or any other field type gives null.
	 */
	public static final Object ClassGet(Object ao_object, String as_element, boolean ab_instantiate) throws VBIObjectException {
		Object lo_object = null;

		try {
			Field lo_field = ao_object.getClass().getDeclaredField(as_element);
			lo_field.setAccessible(true);

			Class<?> lo_type_class = lo_field.getType();

			// ib_external_class is read only when the annotation is present, so a field without
			// the annotation counts as not external.
			boolean lb_external_class = lo_field.isAnnotationPresent(VBIXmlAnnotation.class) && lo_field.getAnnotation(VBIXmlAnnotation.class).ib_external_class();

			if(lo_type_class.isMemberClass() || (((lo_type_class.getComponentType() != null) && lo_type_class.getComponentType().isMemberClass())) || lb_external_class) {
				lo_object = ObjectInstantiate(ao_object, lo_field, ab_instantiate, lb_external_class);
			}
		} catch(NoSuchFieldException ex) {
		}

		return lo_object;
	}

	/**
	 * With ab_instantiate false, an array field is returned as it is, possibly null; a non-array
	 * field is created only while it is null.
	 */
	public static final Object ObjectInstantiate(Object ao_object, Field ao_field, boolean ab_instantiate, boolean ab_external_class) throws VBIObjectException {
		Object lo_object = null;

		Class<?> lo_type_class = ao_field.getType();

		// Guidance added to the message when the required constructor is missing.
		String ls_exception = "Observações:\n1. Se a classe estiver como STATIC, retirar.\n2. A classe precisa ter um construtor que não receba parâmetro(s).\n3. O construtor sem parâmetros deve ser PUBLIC.\n";

		VBIObjectException lo_exception = null;

		try {
			if(lo_type_class.isArray()) {
				Object lo_object_instantiate = ao_field.get(ao_object);

				if(ab_instantiate) {
					// The new element goes after the existing ones: a 3-element array gets its new
					// object at index 3, and an absent array gets it at index 0.
					int ln_index_instantiate = lo_object_instantiate == null ? 0 : Array.getLength(lo_object_instantiate);

					Object lo_new_position = Array.newInstance(lo_type_class.getComponentType(), 1);

					ao_field.set(ao_object, lo_object_instantiate != null ? VeSUtil.ArrayConcatenate(lo_object_instantiate, lo_new_position) : lo_new_position);

					try {
						// A non-external element needs a public constructor whose single parameter
						// is exactly the runtime class of ao_object, because getConstructor
						// matches parameter types exactly.
						Array.set(ao_field.get(ao_object), ln_index_instantiate, !ab_external_class ? lo_type_class.getComponentType().getConstructor(ao_object.getClass()).newInstance(ao_object) : lo_type_class.getComponentType().newInstance());
					} catch(NoSuchMethodException ex) {
						lo_exception = new VBIObjectException("\nProblema ao instanciar a classe \"" + lo_type_class.getComponentType().getCanonicalName() + "\"." + "\n" + ls_exception, ex);
					}

					// Read back through the field, because the field now holds the concatenated
					// array.
					lo_object = Array.get(ao_field.get(ao_object), ln_index_instantiate);
				} else {
					lo_object = lo_object_instantiate;
				}
			} else if(ao_field.get(ao_object) != null) {
				lo_object = ao_field.get(ao_object);
			} else {
				try {
					ao_field.set(ao_object, !ab_external_class ? ao_field.getType().getConstructor(ao_object.getClass()).newInstance(ao_object) : lo_type_class.newInstance());

					lo_object = ao_field.get(ao_object);
				} catch(NoSuchMethodException ex) {
					lo_exception = new VBIObjectException("\nProblema ao instanciar a classe \"" + lo_type_class.getCanonicalName() + "\"." + "\n" + ls_exception, ex);
				}
			}
		} catch(Exception ex) {
			// Any other reflection failure is wrapped here; the missing-constructor cases above
			// keep their own message.
			lo_exception = new VBIObjectException(ex);
		}

		// Thrown after the try, so the generic catch does not wrap the specific constructor
		// message a second time.
		if(lo_exception != null) {
			throw lo_exception;
		}

		return lo_object;
	}
}
