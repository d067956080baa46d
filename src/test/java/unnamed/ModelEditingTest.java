/*
 * Tests creating, renaming and deleting model elements through builders and through the presenters
 * that ModelElementFactory hands out. Each test gets a new project document, resets the factory,
 * binds it to that document, opens a transaction and creates a root package; tests commit before
 * checking results that depend on a commit. Covered are classes with attributes, operations and
 * parameters, lookup of an operation by parameter types and dimensions, copying a composite state,
 * association ends, extension points and link ends.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import JP.co.obnevio.caddies.jomt.jmodel.Project;
import JP.co.obnevio.caddies.uml.BehavioralElements.CommonBehavior.ULinkImp;
import JP.co.obnevio.caddies.uml.BehavioralElements.CommonBehavior.UObjectImp;
import JP.co.obnevio.caddies.uml.BehavioralElements.StateMachines.UCompositeStateImp;
import JP.co.obnevio.caddies.uml.BehavioralElements.UseCases.UUseCaseImp;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UAggregationKind;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UName;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UParameterDirectionKind;
import JP.co.obnevio.caddies.uml.java.JUPrimitive;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ModelEditingTest {

    private Document doc;
    private Package pkg;

    @BeforeEach
    void setUp() throws Exception {
        doc = new Project().doc;
        // The factory is used through static methods, so each test clears it and binds it to its
        // own document.
        ModelElementFactory.reset();
        ModelElementFactory.setContext(doc);
        // The transaction stays open into the test, and the elements below are created inside it.
        doc.beginTransaction();
        pkg = new ElementParameterBuilder(doc).createRootPackage();
    }

    @Test
    void classWithAttributeAndOperationIsCreatedRenamedAndDeleted() throws Exception {
        Classifier2 cls = new ClassBuilder(doc).createClass(pkg, "A");
        Attribute attr = new AttributeBuilder(doc).createAttribute(cls, JUPrimitive.INT, "size");
        Operation2 op = new OperationBuilder(doc).createOperation(cls, "resize");
        new ParameterAdder(doc).addParameter(op, JUPrimitive.INT, "to", UParameterDirectionKind.IN);
        doc.commitTransaction();

        // Each element gets the builder type that created it as its presenter.
        assertInstanceOf(ClassBuilder.class, ModelElementFactory.getPresenter(cls));
        assertInstanceOf(AttributeBuilder.class, ModelElementFactory.getPresenter(attr));
        assertInstanceOf(OperationBuilder.class, ModelElementFactory.getPresenter(op));
        assertInstanceOf(ElementParameterBuilder.class, ModelElementFactory.getPresenter(pkg));

        // A second transaction holds the rename and the removal. After the commit, the package
        // finds the class under its new name, and the attribute is gone from both the document and
        // the class, while the operation stays.
        doc.beginTransaction();
        ModelElementFactory.getPresenter(cls).setName("B");
        ModelElementFactory.getPresenter(attr).remove();
        doc.commitTransaction();
        assertEquals(1, pkg.getOwnedElements(new UName("B")).size());
        assertFalse(doc.contains(attr));
        assertFalse(ModelElementFactory.containsElement(cls, "size"));
        assertTrue(ModelElementFactory.containsElement(cls, "resize"));
    }

    @Test
    void reimportFindsAnOperationByItsParameterTypes() {
        Classifier2 cls = new ClassBuilder(doc).createClass(pkg, "A");
        Operation2 op = new OperationBuilder(doc).createOperation(cls, "put");
        ParameterAdder adder = new ParameterAdder(doc);
        adder.addParameter(op, JUPrimitive.INT, "key", UParameterDirectionKind.IN);
        // Sets the multiplicity of the parameter just added, which the lookup below sees as the
        // dimension string [].
        adder.setMultiplicity(1);
        // An operation matches only when both the parameter type names and the dimension strings
        // agree: int with [] matches, while int without dimensions and long with [] do not.
        assertTrue(ModelElementFactory.hasOperation(cls, "put", new String[] {"int"}, new String[] {"[]"}));
        assertFalse(ModelElementFactory.hasOperation(cls, "put", new String[] {"int"}, new String[] {""}));
        assertFalse(ModelElementFactory.hasOperation(cls, "put", new String[] {"long"}, new String[] {"[]"}));
    }

    @Test
    void compositeStateCopiesSubstates() {
        CompositeState outer = new UCompositeStateImp();
        doc.addElement(outer);
        // The factory returns a composite-state presenter for this element, and copyState makes a
        // new state nested in outer and registers it in the document.
        CompositeStateEdit presenter = (CompositeStateEdit) ModelElementFactory.getPresenter(outer);
        CompositeState inner = presenter.copyState(outer);
        assertSame(outer, inner.getContainer());
        assertTrue(outer.getSubvertexes().contains(inner));
        assertTrue(doc.contains(inner));
    }

    @Test
    void associationEndsTakeAggregationAndLeaveWithTheAssociation() throws Exception {
        ClassBuilder classes = new ClassBuilder(doc);
        Classifier2 a = classes.createClass(pkg, "A");
        Classifier2 b = classes.createClass(pkg, "B");
        // Ends are made in array order, so connection 0 is typed by a.
        Association assoc = new AssociationEdit(doc).createAssociationByEnds(new Classifier2[] {a, b});
        AssociationEnd2 end = assoc.getConnection(0);
        ((AggregationEditor) ModelElementFactory.getPresenter(end)).setAggregation(UAggregationKind.COMPOSITE);
        // The aggregation set through the end's presenter is read back from the end itself.
        assertEquals(UAggregationKind.COMPOSITE, end.getAggregation());
        assertSame(a, end.getType());

        // Deleting the association through its presenter also removes its ends from both classes
        // once committed.
        assertInstanceOf(AssociationEndsEdit.class, ModelElementFactory.getPresenter(assoc)).delete();
        doc.commitTransaction();
        assertTrue(a.getAssociationEnds().isEmpty());
        assertTrue(b.getAssociationEnds().isEmpty());
        assertFalse(doc.contains(assoc));
    }

    @Test
    void deletingAnExtensionPointKeepsItsUseCase() throws Exception {
        // The use case is added directly to the document before an extension point is created for
        // it.
        UseCase uc = new UUseCaseImp();
        doc.addElement(uc);
        ExtensionPoint point = new ExtensionPointHandler(doc).createExtensionPoint(uc);
        assertTrue(uc.getExtensionPoints().contains(point));
        // Deleting the point removes it from the document and from its use case's list, while the
        // use case stays.
        ModelElementFactory.getPresenter(point).delete();
        doc.commitTransaction();
        assertTrue(doc.contains(uc));
        assertFalse(doc.contains(point));
        assertFalse(uc.getExtensionPoints().contains(point));
    }

    @Test
    void deletingALinkEndDetachesItsInstance() {
        Link link = new ULinkImp();
        Instance object = new UObjectImp();
        doc.addElement(link);
        doc.addElement(object);
        // The end joins link to object, and the object then lists it among its link ends.
        LinkEnd end = new LinkEndEditor(doc).createLinkEnd(pkg, link, object, null);
        assertTrue(object.getLinkEnds().contains(end));
        // There is no commit in this test: the instance drops the end, and the document no longer
        // holds it, as soon as delete returns.
        ModelElementFactory.getPresenter(end).delete();
        assertFalse(object.getLinkEnds().contains(end));
        // This passes if either the link no longer holds the end or the end has no link.
        assertFalse(link.getConnections().contains(end) && end.getLink() != null);
        assertFalse(doc.contains(end));
    }
}
