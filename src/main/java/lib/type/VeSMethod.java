package lib.type;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import lib.VeSUtil;

/**
 * V&S method type.
 */
public final class VeSMethod {

  /**
   * This is the object of which the method will be executed<br>
   * If a static method this object will be null<br>
   */
  private final Object io_object;
  
  /**
   * Method to execute.
   */
  private       Method      io_method;

  /**
   * Method arguments used by Invoke().<br>
   * Not set by any constructor.
   */
  private       Object[]    io_arguments   = null;

  /**
   * Constructor.
   * 
   * @param ao_object Object to facilitate the invocation of its method.
   * @param as_method String with the method name.
   * @param ao_arguments Method arguments.
   */
  public VeSMethod(final Object ao_object, final String as_method, final Object[] ao_arguments) {
    // getClass is called on the object, so it must not be null; use the Class constructors for
    // static methods.
    this(ao_object.getClass(), ao_object, as_method, ao_arguments);
  }
  
  private static final Class[] ObjectToClass(final Object[] ao_object) {
    Class[] lc_object = null;
    
    if (ao_object != null) {
      // A null array yields null, which the reflection lookup treats as no parameters, the same as
      // the empty array returned for zero arguments.
      lc_object = new Class[ao_object.length];  // set up return class array
      
      if (ao_object.length > 0) {
        //
        // Copy only if necessary.
        //
        for (int ln_1 = 0; ln_1 < lc_object.length; ln_1++) {
          // Parameter types come from the runtime classes of the arguments and must match exactly.
          // A method declared with int, or with an interface type, is not found for an Integer or
          // an implementing argument.
          lc_object[ln_1] = ao_object[ln_1].getClass();
        }
        
        return lc_object;
      }
    }

    return lc_object;
  }
  
  /**
   * Constructor.
   * 
   * @param ao_object Object to facilitate the invocation of its method.
   * @param as_method String with the method name.
   * @param ac_arguments Method arguments.
   */
  public VeSMethod(final Object ao_object, final String as_method, final Class[] ac_arguments) {
    this(ao_object.getClass(), ao_object, as_method, ac_arguments);
  }
  
  /**
   * Constructor.
   * 
   * @param ac_class Class to facilitate the invocation of your method.
   * @param ao_object Object to facilitate the invocation of your method.
   * @param as_method String with the method name.
   * @param ao_arguments Method arguments.
   */
  public VeSMethod(final Class ac_class, final Object ao_object, final String as_method, final Object[] ao_arguments) {
    this(ac_class, ao_object, as_method, ObjectToClass(ao_arguments));
    // Kept for Invoke() without arguments
    this.io_arguments = ao_arguments;
  }
  
  /**
   * Constructor.
   * 
   * @param ac_class Class to facilitate the invocation of your method.
   * @param ao_object Object to facilitate the invocation of your method.
   * @param as_method String with the method name.
   * @param ac_arguments Method arguments.
   */
  public VeSMethod(final Class ac_class, final Object ao_object, final String as_method, final Class[] ac_arguments) {
    super();

    //
    // getMethod and getDeclaredMethod methods use for it the class. The second parameter is irelevent.
    //
    if (as_method != null && as_method.length() > 0) {
      try {
        //
        // The class may be static, so the object may be null.
        //     
        try {
          // Declared methods are tried first, so private and protected methods of this exact class
          // are found. The getMethod fallback adds only public inherited ones, and non-public
          // inherited methods are never found.
          this.io_method = ac_class.getDeclaredMethod(as_method, ac_arguments);
        }
        catch (NoSuchMethodException ex) {
          this.io_method = ac_class.getMethod(as_method, ac_arguments);
        }

        // This is required so that private methods found through getDeclaredMethod can be invoked.
        this.io_method.setAccessible(true);

        // The object may be null only for static methods; an instance method invoked with a null
        // object fails when Invoke runs.
        this.io_object = ao_object;
      }
      catch (NoSuchMethodException ex) {
        throw new IllegalArgumentException("Método \"" + as_method + "(" + (ac_arguments == null ? "" : ac_arguments.toString()) + ")\" não existe na classe \"" + ac_class.getName() + "\"");
      }
    }
    else {
      throw new IllegalArgumentException("O objeto do qual deve-se recuperar o método deve ser especificado");
    }
  }

  /**
   * Invoke the method.
   * 
   * @return Return object with the object result of the execution method.
   * @throws java.lang.IllegalAccessException
   * @throws java.lang.reflect.InvocationTargetException
   */
  public final Object Invoke() throws IllegalAccessException, InvocationTargetException {
    // The arguments given to the constructor, if any; with none only a method that takes no
    // parameters can be invoked this way.
    return this.io_method.invoke(this.io_object, this.io_arguments);
  }
  
  /**
   * Invoke the method.<br>
   * 
   * This method use an alternative argument to fill in the arguments of the method.
   * 
   * @param ao_arguments Arguments to send to method invoked.
   * @return Return object with the object result of the execution method.
   * @throws java.lang.IllegalAccessException
   * @throws java.lang.reflect.InvocationTargetException
   */
  public final Object Invoke(final Object[] ao_arguments) throws IllegalAccessException, InvocationTargetException {
    // The argument count and types must fit the method. Exceptions thrown by the method itself
    // arrive wrapped in InvocationTargetException.
    return this.io_method.invoke(this.io_object, ao_arguments);
  }
  
  /**
   * String representation of object.<br>
   * 
   * The string return information about method to be used.
   * 
   * @return String with information about the method to invoke.
   */
  @Override
  public final String toString() {
    return "Object: " + this.io_object + "\n" + "Method: " + this.io_method + (this.io_arguments != null ? "\nArguments: " + VeSUtil.ArrayToString(this.io_arguments) : "");
  }
  
}
