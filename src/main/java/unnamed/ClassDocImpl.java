/*
 * Javadoc ClassDoc built by hand rather than parsed from source. Each instance registers itself by
 * qualified name in a shared static registry and in its package when constructed. Builders then
 * set the superclass and add interfaces and members. finish() must run last: it sets the kind bits
 * by walking the superclass chain and copies the lists into typed arrays. Before finish the array
 * getters return null; after it, the lists are null, so addMember and addInterface throw
 * NullPointerException.
 */
package unnamed;

import com.sun.javadoc.ClassDoc;
import com.sun.javadoc.ConstructorDoc;
import com.sun.javadoc.FieldDoc;
import com.sun.javadoc.MemberDoc;
import com.sun.javadoc.MethodDoc;
import com.sun.javadoc.PackageDoc;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassDocImpl extends MemberDocImpl implements ClassDoc {
  /** Set by PackageFilter to the built java.lang.Error and java.lang.Exception, or null. */
  static public ClassDoc errorClass = null;
  static public ClassDoc exceptionClass = null;
  // kind bits: 1 = exception, 2 = error, 4 = interface, 8 = ordinary
  public int classFlags;

  /**
   * Holds constructors, methods and fields mixed in insertion order until finish sorts them into
   * the typed arrays.
   */
  public List members = new ArrayList();
  public List innerClassList = new ArrayList();
  public List interfaceList = new ArrayList();

  public String qualName;

  /**
   * These arrays stay null until finish() fills them, and the getters return them as they are.
   */
  public ConstructorDoc[] constructorDocs;
  public FieldDoc[] fieldDocs;
  public MethodDoc[] methodDocs;
  public ClassDoc[] innerClassDocs;
  public ClassDoc[] interfaceDocs;
  public ClassDoc superclassDoc;

  static public ClassDoc[] emptyClasses = new ClassDoc[0];

  /**
   * Maps each qualified name to its instance; a later class with the same qualified name replaces
   * the earlier entry.
   */
  static public Map registry = new HashMap();

  /**
   * Returns null for a name that was never registered.
   */
  static public ClassDocImpl lookup(String qualifiedName) {
    return (ClassDocImpl)registry.get(qualifiedName);
  }


  /**
   * Builds a new array from the registry's current values each call, in the map's unspecified
   * order.
   */
  static public ClassDocImpl[] allValues() {
    return (ClassDocImpl[])registry.values().toArray(new ClassDocImpl[registry.size()]);
  }

  public ClassDocImpl(String className, int declType, boolean interfaceFlag,
			  PackageDocImpl containing) {
    super(className, declType, containing);

    // Only the interface bit is set here; finish() adds no other kind bit for interfaces.
    if (interfaceFlag) classFlags = 4;
    // A default-package class is qualified by its simple name alone; otherwise package a.b and
    // class C give a.b.C.
    if (containing==PackageDocImpl.DEFAULT_PACKAGE) 
      qualName = name();
    else
      qualName = containing.name() + "." + name();
    // Registration happens here, so lookup and findClass can find the class even before finish.
    registry.put(qualName, this);
    containing.addClass(this);
  }

  public void setSuperclass(ClassDoc superclassDoc) {
    this.superclassDoc = superclassDoc;
  }


  public void addInterface(ClassDoc classDoc) {
    interfaceList.add(classDoc);
  }
  
  public void addMember(MemberDoc memberDoc) {
    members.add(memberDoc);
  }


  public void finish() {
    if (!isInterface()) {
      // The null checks matter because subclassOf(null) returns true, which would otherwise flag
      // every class; a class under neither Error nor Exception gets the ordinary bit 8.
      if (errorClass != null && subclassOf(ClassDocImpl.errorClass))
	classFlags |= 2;
      else if (exceptionClass != null && subclassOf(ClassDocImpl.exceptionClass))
	classFlags |= 1;
      else
        classFlags |= 8;
    }
    innerClassDocs = (ClassDoc[])innerClassList.toArray(new ClassDoc[innerClassList
                                                                    .size()]);
    interfaceDocs = (ClassDoc[])interfaceList.toArray(new ClassDoc[interfaceList.size()]);

    // The first pass counts each kind so the arrays are sized exactly; the second fills them in
    // insertion order. Both passes test the kinds in the same order, so counts and fills agree,
    // and members of any other type are dropped.
    int nf = 0; 
    int ne = 0;
    int nc = 0;
    for (Object object : members) {
      if (object instanceof ConstructorDoc) {
        nc++;
      } else if (object instanceof MethodDoc) {
        ne++;
      } else if (object instanceof FieldDoc) {
        nf++;
      }
    }

    fieldDocs = new FieldDoc[nf];
    methodDocs = new MethodDoc[ne]; 
    constructorDocs = new ConstructorDoc[nc];

    int fieldIndex = 0;
    int methodIndex = 0;
    int constructorIndex = 0;

    for (Object object : members) {
      if (object instanceof ConstructorDoc) {
        constructorDocs[constructorIndex++] = (ConstructorDoc)object;
      } else if (object instanceof MethodDoc) {
        methodDocs[methodIndex++] =  (MethodDoc)object;
      } else if (object instanceof FieldDoc) {
        fieldDocs[fieldIndex++] = (FieldDoc)object;
      }
    }
    // the lists are no longer needed once the arrays are built
    innerClassList = null;
    interfaceList = null;
    members = null;
  }

  public boolean isIncluded() {
    return PackageFilter.isIncluded(this);
  }
  public boolean isClass() {
    return true;
  }
  public boolean isInterface() {
    // Each kind is one bit of classFlags, so a bitwise AND that yields any non-zero value means
    // the bit is set.
    return (classFlags & 4) > 0;
  }
  public boolean isOrdinaryClass() {
    return (classFlags & 8) > 0;
  }
  public boolean isError() {
    return (classFlags & 2) > 0;
  }
  public boolean isException() {
    return (classFlags & 1) > 0;
  }

  /**
   * Searches the global registry by exact qualified name; it does not resolve the name relative to
   * this class, and unknown names give null.
   */
  public ClassDoc findClass(String className) {
    return (ClassDoc)registry.get(className);
  }

  /**
   *  getter for constructors property.
   *  @return the value of constructors
   */
  public ConstructorDoc[] constructors() {
    return constructorDocs;
  }


  /**
   *  getter for fields property.
   *  @return the value of fields
   */
  public FieldDoc[] fields() {
    return fieldDocs;
  }

  /**
   *  getter for innerClasses property.
   *  @return the value of innerClasses
   */
  public ClassDoc[] innerClasses() {
    return innerClassDocs;
  }


  /**
   *  getter for interfaces property.
   *  @return the value of interfaces
   */
  public ClassDoc[] interfaces() {
    return interfaceDocs;
  }


  /**
   *  getter for methods property.
   *  @return the value of methods
   */
  public MethodDoc[] methods() {
    return methodDocs;
  }


  /**
   *  getter for superclass property.
   *  @return the value of superclass
   */
  public ClassDoc superclass() {
    return superclassDoc;
  }

  /**
   * Walks up the superclass chain. For C extends B extends A, C.subclassOf(A) asks B, and B asks
   * A, where superclass==this gives true. A class without a superclass ends the walk with false,
   * and a null argument always matches.
   */
  public boolean subclassOf(ClassDoc superclass) {
    if (superclass==null) return true; // shortcut for base case
    if (superclass==this) return true;
    ClassDoc superOfThis = superclass();
    if (superOfThis==null) return false; // not found
    return superOfThis.subclassOf(superclass);
  }


  /**
   * Only directly declared interfaces are checked, so an interface inherited through a superclass
   * or superinterface is not seen.
   */
  public boolean isExternalizable() {
    ClassDoc []interfaces = this.interfaces();
    for (int i=0; i<interfaces.length; i++) {
        if (interfaces[i].qualifiedName().equals("java.io.Externalizable")) {
            return true;
        }
    }
    return false;
  }

  /**
   * Like isExternalizable, this checks only the interfaces declared directly on this class.
   */
  public boolean isSerializable() {
    ClassDoc []interfaces = this.interfaces();
    for (int i=0; i<interfaces.length; i++) {
        if (interfaces[i].qualifiedName().equals("java.io.Serializable")) {
            return true;
        }
    }
    return false;
    }

  public boolean isAbstract() {
      // Reads the inherited modifiers field with the standard reflection bit test.
      return Modifier.isAbstract(modifiers);
  }

  /**
   * The serialization queries return fixed empty results, whatever the class's members.
   */
  public FieldDoc[] serializableFields() {
    return FieldDocImpl.NO_FIELDS; 
  }

  public MethodDoc[] serializationMethods() {
    return MethodDocImpl.NO_METHODS; 
  }

  public boolean definesSerializableFields() {
    return false; 
  }

  public ClassDoc [] importedClasses() {
    return emptyClasses; 
  }

  public PackageDoc []importedPackages() {
    return PackageDocImpl.NO_PACKAGES;
  }

  public ClassDoc asClassDoc() {
    return this; 
  }



  /**
   *  getter for dimension property.
   *  @return the value of dimension
   */
  public String dimension() {
    // No array dimension is ever reported for these classes.
    return "";
  }


  /**
   *  getter for qualifiedTypeName property.
   *  @return the value of qualifiedTypeName
   */
  public String qualifiedTypeName() {
    return qualifiedName();
  }


  /**
   *  returns the qualified name
   */
  public String toString() {
    return qualifiedName();
  }

  /**
   *  getter for typeName property.
   *  @return the value of typeName
   */
  public String typeName() {
    return name();
  }


  /**
   *  getter for qualifiedName property.
   *  @return the value of qualifiedName
   */
  public String qualifiedName() {
    return qualName;
  }
}
