/*
 * Applies property-panel edits of the selected presentation to the model inside one document
 * transaction. execute either uses ModelParameters already in pendingParameters or, when that list
 * is empty, gathers changed parameter sets from the selection through collectChanges.
 * applyTargetUpdates then turns String type names into TypeReference values before any element is
 * touched. Each queued set is dispatched on its action type: 0 creates a stereotype or parameter,
 * 1 updates the element through its presenter, and 2 removes it; the element and its namespace are
 * then checked for well-formedness. A UMLSemanticsException aborts the whole transaction, puts the
 * panel's model values back and may show a warning.
 */
package JP.co.obnevio.caddies.jomt.jcontrol;

import JP.co.obnevio.caddies.golf.model.BadTransactionException;
import JP.co.obnevio.caddies.jomt.jmodel.ActivationPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.MessagePresentation;
import JP.co.obnevio.caddies.jomt.jmodel.ModelParameters;
import JP.co.obnevio.caddies.uml.Foundation.Core.UPresentation;
import JP.co.obnevio.caddies.uml.SimpleUML.IllegalParameterException;
import JP.co.obnevio.caddies.uml.exception.UMLSemanticsException;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import unnamed.Document;
import unnamed.NameRefresher;
import unnamed.SequenceDiagram;
import unnamed.ExtensibleElement;
import unnamed.ParameterAdder;
import unnamed.Command;
import unnamed.ObjectPresentation2;
import unnamed.DecoratedFigure;
import unnamed.PropertyPanel;
import unnamed.AttributePropertyPanel;
import unnamed.Classifier2;
import unnamed.Parameter2;
import unnamed.ModelElementFactory;
import unnamed.Operation2;
import unnamed.TypeReference;
import unnamed.ModelElement;
import unnamed.EditorFigure;
import unnamed.OperationPropertyPanel;
import unnamed.Attribute;
import unnamed.StereotypeFactory;
import unnamed.ElementFactory;
import unnamed.CompositePresentation;
import unnamed.AppContext;
import unnamed.MessageFigure;
import unnamed.NamedElementBuilder;
import unnamed.Assertions;
import unnamed.Package;
import unnamed.Diagram;
import unnamed.DocumentModel;
import unnamed.Namespace;
import unnamed.ErrorReporter;
import unnamed.AttributeFigure;
import unnamed.ActivationUpdater;
import unnamed.Message;
import unnamed.DiagramPanelView;

/**
 * モデルの状態を更新するためのコマンドクラス。
 */
public class ModelUpdateCommand extends Command {
    /**
     * Selected presentation read from the diagram view. It stays null when parameters were queued
     * beforehand, which makes applyTargetUpdates do nothing and skips the panel restore on error.
     */
    private CompositePresentation editSelection;
    private boolean errorReporting = true;
    /**
     * Queue of ModelParameters to apply. collectChanges adds to it without duplicates, and execute
     * reads it in insertion order.
     */
    private List pendingParameters = new ArrayList();
    /**
     * Loaded lazily by classForName and compared by identity with ModelParameters.getClassType()
     * to choose the creation path in case 0.
     */
    public static Class namedElementClass;
    /**
     * Same lazy lookup as namedElementClass, used for the parameter creation path.
     */
    public static Class parameterClass;

    /**
     * モデル変更を行います。
     */
    public void execute() {
        DocumentModel docModel = AppContext.projectAccessor.getCurrentProject().doc;
        DocumentModel document = docModel;

        try {
            // The selection is read only when nothing is queued, so a caller that filled
            // pendingParameters bypasses the editability, selection and document checks.
            if(pendingParameters.isEmpty()) {
                DiagramPanelView view = AppContext.mainFrame.getDiagramPanelView();

                // 編集できない場合は、処理を抜ける。
                if(!view.isEditable()) {
                    return;
                }

                this.editSelection = view.getContent().getSelectedPresentation();
                // カレント選択が存在しない場合は、以降の処理は不要なので処理を抜ける。
                if (this.editSelection == null) {
                    return;
                }

                // 選択の対象がドキュメントに含まれない場合は、処理を抜ける。
                if(!docModel.contains(this.editSelection.getTarget()))
                {
                    return;
                }

                // A typed attribute type is checked, and resolved, before the change is collected.
                if(this.editSelection.getPropertyPanel() instanceof AttributePropertyPanel
                    && !((AttributePropertyPanel)this.editSelection.getPropertyPanel()).isTypeValid())
                {
                    // The fields show the model's values again.
                    this.editSelection.getPropertyPanel().restore();
                    return;
                }

                // Only changed entries are queued, so an unchanged panel stops at the empty check
                // below and no transaction is opened.
                collectChanges();
            }

            // 更新するパラメータが一つもない場合は、処理を抜ける。
            if(pendingParameters.isEmpty())
            {
                return;
            }

            ModelParameters parameters;

            Iterator it = pendingParameters.iterator();
            try
            {
                // The transaction is begun before the factory context is set, so every create,
                // update and remove below commits or aborts as one unit.
                document.beginTransaction();
                ModelElementFactory.setContext(document);

                // Types are resolved before the loop, so the loop sees each t2 entry as a
                // TypeReference rather than the typed String.
                applyTargetUpdates(pendingParameters);

                while(it.hasNext())
                {
                    parameters = (ModelParameters)it.next();

                    ModelElement modelOwner = parameters.getModel();
                    switch(parameters.getActionType())
                    {
                        // Creation replaces modelOwner with the new element, so the checks after
                        // the switch apply to it. A class type that matches neither path leaves
                        // the original model in place.
                        case 0:
                            if(parameters.getClassType() == (namedElementClass == null ?
                                    (namedElementClass = classForName("ExtensibleElement")) : namedElementClass))
                            {
                                StereotypeFactory factory = new StereotypeFactory(document);
                                try {
                                    modelOwner = factory.createElement(parameters);
                                    NameRefresher.refresh((ExtensibleElement)modelOwner);
                                }
                                catch(IllegalParameterException e)
                                {
                                    // An IllegalParameterException here is treated as impossible
                                    // and sent to an assertion failure instead of being reported.
                                    Assertions.fail();
                                }
                            }

                            if(parameters.getClassType() == (parameterClass == null ?
                                    (parameterClass = classForName("ParameterElement")) : parameterClass))
                            {
                                ParameterAdder factory = new ParameterAdder(document);
                                try {
                                    modelOwner = factory.createParameter(parameters);
                                }
                                catch(IllegalParameterException e)
                                {
                                    Assertions.fail();
                                }
                            }
                            break;
                        case 1:
                            // Renaming a top-level package is checked for a name clash first. A
                            // clash throws UMLSemanticsException and aborts every queued change.
                            if(modelOwner instanceof Package)
                            {
                                validateRename(document, parameters, modelOwner);
                            }

                            NamedElementBuilder bs = ModelElementFactory.getPresenter(modelOwner);
                            if(bs == null)
                            {
                                // With no presenter the entry is skipped completely, including the
                                // well-formedness checks after the switch.
                                continue;
                            }

                            bs.update(parameters);
                            if(modelOwner instanceof ExtensibleElement)
                            {
                                NameRefresher.refresh((ExtensibleElement)modelOwner);
                            }
                            if(modelOwner instanceof Message)
                            {
                                // After the update, an asynchronous message loses the return
                                // message drawn for it.
                                removeReturnMessage((Message)modelOwner);
                            }
                            if(modelOwner instanceof SequenceDiagram)
                            {
                                // Any non-null entry under key d15 triggers the activation or
                                // decoration refresh; the value itself is not read.
                                Object value = parameters.get("d15");
                                if(value != null) {
                                    ActivationUpdater.update((SequenceDiagram)modelOwner);
                                }
                            }
                            else if(modelOwner instanceof DecoratedFigure)
                            {
                                // For a DecoratedFigure the presenter is cast to
                                // ObjectPresentation2, so that is the presenter kind expected
                                // here.
                                Object value = parameters.get("d15");
                                if(value != null) {
                                    ((ObjectPresentation2)bs).updateDecoration();
                                }
                            }

                            break;
                        case 2:
                            // bs1 is used without a null check, so every element being removed
                            // must have a presenter.
                            NamedElementBuilder bs1 = ModelElementFactory.getPresenter(modelOwner);

                            if(modelOwner instanceof ExtensibleElement){
                                ExtensibleElement extensible = (ExtensibleElement)modelOwner;
                                // The name is blanked only for the refresh and written back before
                                // remove, so the element is removed with its original name string.
                                String string = extensible.getNameString();
                                extensible.setNameString("");
                                NameRefresher.refresh(extensible);
                                extensible.setNameString(string);
                            }

                            bs1.remove();
                            break;
                        default:
                            break;
                    }
                    
                    // Runs for created, updated and removed elements alike; a violation throws
                    // UMLSemanticsException into the handler below.
                    modelOwner.ensureWellFormed();
                    Namespace namespace = modelOwner.getNamespace();
                    if (namespace != null)
                    {
                        namespace.ensureWellFormed();
                    }
                }
                // The commit is reached only after every queued set has succeeded; any failure
                // goes to an abort instead.
                document.commitTransaction();
            }
            catch(UMLSemanticsException semantics)
            {
                // The abort comes first so the restore below shows the model's values from before
                // the edit.
                document.abortTransaction();

                if(editSelection != null)
                {
                    editSelection.getPropertyPanel().restore();
                }

                // The warning comes after the restore: the dialog takes the focus from the field,
                // which then finds nothing left to update. It can be switched off.
                if(isErrorReporting())
                {
                    ErrorReporter.showWarning(ErrorReporter.parentFrame, semantics.getMessage());
                }
            }
            catch(BadTransactionException e)
            {
                ErrorReporter.report(e);
                document.abortTransaction();
            }
            catch(Throwable t)
            {
                // Any other exception aborts the transaction and ends up in the outer handler,
                // which reports it.
                document.abortTransaction();
                // With a precise rethrow, runtime exceptions reach the outer catch and are
                // reported, while errors propagate out of execute.
                throw t;
            }
        }
        catch(Exception e)
        {
            ErrorReporter.report(e);
        }
    }

    /**
     * Only a package with no namespace (top level) is checked; nested packages pass. The n0 entry
     * must be present, because toString() is called on its value directly. Example: renaming
     * top-level "A" to "A" returns at once, while renaming it to "B" scans the document.
     */
    private void validateRename(DocumentModel documentModel, ModelParameters parameters, ModelElement modelOwner)
    {
        Namespace namespace = modelOwner.getNamespace();
        if(namespace == null)
        {
            // 名前の変更が無ければ、処理を抜ける。
            Object value = parameters.get("n0");
            String oldName = modelOwner.getNameString();
            String newName = value.toString();
            if(newName.equals(oldName))
            {
                return;
            }
            // 同じ名前のパッケージが存在する場合は、例外を発行する。
            ensureUniqueName(documentModel, newName);
        }
    }

    /**
     * <p>指定されたドキュメントに新しい名前のパッケージが存在しないか調べる。</p>
     * 同じ名前のパッケージが存在する場合は、例外を発行する。
     *
     * @param aDocumentModel ドキュメント
     * @param aNewName       新しい名前
     */
    private void ensureUniqueName(DocumentModel aDocumentModel, String aNewName)
    {
        // 同名パッケージのチェック
        Iterator entities = aDocumentModel.getEntityStore().entityIterator();
        // Scans every entity in the store, so the cost grows with the document. The first
        // top-level package whose string form equals the new name stops the rename.
        while(entities.hasNext()){
            Object entity = entities.next();
            if( (entity instanceof Package) &&
                hasSameName((Package)entity, aNewName) )
            {
                // 同じ名前のものが既に存在する場合は、例外を発行する。
                throw new UMLSemanticsException("SameNameForbidden");
            }
        }
    }

    /** 同じ名前の要素があればtrueを返す */
    private boolean hasSameName(Package aPackage, String newName)
    {
        // Compares against the toString() of top-level packages only, so a nested package with the
        // same name is no clash.
        Namespace namespace = aPackage.getNamespace();
        if(namespace == null)
        {
            String oldName = aPackage.toString();
            if(newName.equals(oldName))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Acts only when the message's first presentation lies on a SequenceDiagram, is a
     * MessagePresentation, and the action is asynchronous; otherwise it returns without change.
     */
    private void removeReturnMessage(Message message)
    {
        List presentations;
        Diagram diagram = null;
        if((presentations = message.getPresentations()) != null && presentations.size() > 0)
        {
            UPresentation presentation = (UPresentation)presentations.get(0);
            diagram = presentation.getDiagram();
        }
        if(!(diagram instanceof SequenceDiagram))
        {
            return;
        }

        // The null and size checks above guarantee that a first presentation exists once the
        // diagram check has passed.
        UPresentation presentation = (UPresentation)message.getPresentations().get(0);
        if(!(presentation instanceof MessagePresentation))
        {
            return;
        }
        if(!message.getAction().isAsynchronous())
        {
            return;
        }

        Message returnMsg;
        Message msgTmp = null;
        ActivationPresentation sendingActivation = (ActivationPresentation)((MessagePresentation)presentation).getSourcePresentation();
        MessagePresentation incomePresentation;
        // Searches the return-message presentations arriving at the sending activation for the one
        // whose activator is this message. msgTmp is reset after each miss, so it is non-null
        // after the loop only on a match.
        for(Iterator iter = sendingActivation.getAllIncomeMessages().iterator(); iter.hasNext();)
        {
            incomePresentation = (MessagePresentation)iter.next();
            if(!incomePresentation.isReturnMsgPresentation())
            {
                continue;
            }

            msgTmp = (Message)incomePresentation.getModel();
            if(msgTmp.getActivator() != null && msgTmp.getActivator().equals(message))
            {
                break;
            }

            msgTmp = null;
        }
        if(msgTmp == null)
        {
            return;
        }

        returnMsg = msgTmp;

        UPresentation returnPresentation = (UPresentation)returnMsg.getPresentations().get(0);
        ActivationPresentation sourceActivation = (ActivationPresentation)((MessagePresentation)returnPresentation).getSourcePresentation();
        ActivationPresentation targetActivation = (ActivationPresentation)((MessagePresentation)returnPresentation).getTargetPresentation();
        // The return presentation is detached from both activations before its model is removed,
        // so neither activation keeps a reference to it.
        sourceActivation.removeOutMessage((MessagePresentation)returnPresentation);
        targetActivation.removeIncomeMessage((MessagePresentation)returnPresentation);
        ModelElementFactory.getPresenter(returnMsg).remove();
    }

    /**
     * 変更を収集する
     */
    private void collectChanges()
    {
        ModelParameters parameters;

        // Each parameter set of the selection is compared with its element's current properties.
        // Sets without a model stand for new elements and are queued whenever they hold any entry.
        for(Iterator iter = editSelection.getParameterList().iterator(); iter.hasNext();)
        {
            parameters = (ModelParameters)iter.next();

            Object[] changes = parameters.keySet().toArray();

            ModelElement model = parameters.getModel();
            if(model == null)
            {
                if(!parameters.isEmpty())
                {
                    if(!pendingParameters.contains(parameters))
                    {
                        pendingParameters.add(parameters);
                    }
                }
                continue;
            }

            // Keys are compared with ==, so a change counts only when the parameter set uses the
            // same key object as the presenter's property table.
            Hashtable table = ModelElementFactory.getPresenter(model).getProperties();
            Object[] keys = table.keySet().toArray();
            Object current = null;
            Object target = null;
            for(int i = 0; i < keys.length; ++i)
            {
                current = table.get(keys[i]);
                for(int j = 0; j < changes.length; ++j)
                {
                    target = parameters.get(changes[j]);

                    boolean flag = keys[i] == changes[j]; // 追加されたKEY(変更分)と既存のKEYの内容が同じ
                    // Example: a table entry n0 → "Foo" against a change n0 → "Bar" differs and
                    // queues the set; equal values leave it out.
                    boolean flag1 = !current.equals(target); // 追加された値と既存の値が違う
                    if(flag && flag1)
                    {
                        // Two TypeReference objects that fail equals but share classifier and
                        // dimension, such as two separate Book[] references, count as unchanged.
                        if(current instanceof TypeReference && target instanceof TypeReference)
                        {
                            TypeReference typeReference1 = (TypeReference)current;
                            TypeReference typeReference2 = (TypeReference)target;
                            boolean flag2 = typeReference1.getClassifier().equals(typeReference2.getClassifier());
                            boolean flag3 = typeReference1.getDimension() == typeReference2.getDimension();
                            if(flag2 && flag3)
                            {
                                continue;
                            }
                        }

                        // The contains check keeps a set from being queued twice when several of
                        // its keys changed.
                        if(!pendingParameters.contains(parameters))
                        {
                            pendingParameters.add(parameters);
                        }
                    }
                }
            }
        }
    }

    /**
     * Whether types are resolved depends on the selection's panel kind. With no selection, queued
     * String types stay unresolved.
     */
    public void applyTargetUpdates(List pendingParameters)
    {
        if(editSelection == null)
        {
            return;
        }

        PropertyPanel propertypanel = editSelection.getPropertyPanel();
        if((propertypanel instanceof OperationPropertyPanel) ||
            (propertypanel instanceof AttributeFigure) ||
            (propertypanel instanceof MessageFigure) ||
            (propertypanel instanceof AttributePropertyPanel) ||
            (propertypanel instanceof EditorFigure))
        {
            resolveParameterTypes(propertypanel);
        }
    }

    public void resolveParameterTypes(PropertyPanel target)
    {
        Document document = AppContext.projectAccessor.getCurrentProject().doc;
        for(int i = 0; i < pendingParameters.size(); ++i)
        {
            ModelParameters parameters = (ModelParameters)pendingParameters.get(i);
            // Removals need no type, so they are skipped.
            if(parameters.getActionType() == 2)
            {
                continue;
            }
            // Only a String value is converted. A TypeReference already stored is left alone, so a
            // second pass changes nothing.
            Object value = parameters.get("t2");
            if(value != null && value instanceof String)
            {
                String typeName = (String)value;
                ElementFactory factory = new ElementFactory(document);

                // The namespace tells resolveClassifier where to look. It is null when
                // findNamespace matches none of its cases.
                Namespace namespace = findNamespace(target, parameters);
                // "Book[]" is the class Book with one array level.
                Classifier2 classifier = factory.resolveClassifier(namespace, TypeReference.parseTypeName(typeName));
                parameters.put("t2", new TypeReference(classifier, TypeReference.parseMultiplicity(typeName)));
            }
        }
    }

    /**
     * Namespace in which a typed name is resolved. For an Attribute or Parameter2 model it is the
     * namespace of the owning classifier, reached through the behavioral feature for a parameter.
     * For a set without a model it is the namespace of the owner of the panel's Operation2.
     * Otherwise it is null.
     */
    public Namespace findNamespace(PropertyPanel target, ModelParameters parameters)
    {
        Namespace namespace = null;

        ModelElement modelOwner = parameters.getModel();
        if(modelOwner != null)
        {
            if(modelOwner instanceof Attribute)
            {
                namespace = ((Attribute)parameters.getModel()).getOwner().getNamespace();
            }
            else if(modelOwner instanceof Parameter2)
            {
                namespace = ((Parameter2)modelOwner).getBehavioralFeature().getOwner().getNamespace();
            }
        }
        else
        {
            ModelElement model2 = target.getModel();
            if(model2 != null && (model2 instanceof Operation2))
            {
                namespace = ((Operation2)model2).getOwner().getNamespace();
            }
        }

        return namespace;
    }

    public boolean isErrorReporting()
    {
        return errorReporting;
    }

    /**
     * Looks up a class in the unnamed package by simple name. A missing class becomes
     * NoClassDefFoundError, which aborts the transaction and then leaves execute, because the
     * outer catch handles only Exception.
     */
    public static Class classForName(String s)
    {
        try{
            return Class.forName("unnamed." + s);
        }catch(ClassNotFoundException ex){
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

}
