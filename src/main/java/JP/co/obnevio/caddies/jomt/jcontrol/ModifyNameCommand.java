/*
 * Renames a model element, or sets a label's text, from a typed string. execute takes the name and
 * target from the setters or, when they are missing, from the active editor's edit field. An
 * unchanged value only returns focus to the editor. For attributes and operations the string is
 * parsed as a declaration such as "visibility name : type = initial" or "visibility name(params) :
 * return", and type names are resolved to classifiers, with classes created automatically when
 * that is enabled. All model changes run in one transaction; a UMLSemanticsException aborts it,
 * may show a warning, and sets succeeded to false for isSucceeded.
 */
package JP.co.obnevio.caddies.jomt.jcontrol;

import JP.co.obnevio.caddies.golf.model.BadTransactionException;
import JP.co.obnevio.caddies.jomt.jmodel.LabelPresentation;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UParameterDirectionKind;
import JP.co.obnevio.caddies.uml.exception.UMLSemanticsException;
import JP.co.obnevio.caddies.uml.java.JUPrimitive;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import unnamed.LabelEditor;
import unnamed.Document;
import unnamed.AttributeLink;
import unnamed.NameRefresher;
import unnamed.ExtensibleElement;
import unnamed.EditField;
import unnamed.ParameterAdder;
import unnamed.Command;
import unnamed.Classifier2;
import unnamed.ModelElementFactory;
import unnamed.Operation2;
import unnamed.OperationBuilder;
import unnamed.Stereotype;
import unnamed.TypeReference;
import unnamed.EditorPane;
import unnamed.ModelElement;
import unnamed.ClassBuilder;
import unnamed.Attribute;
import unnamed.AttributeBuilder;
import unnamed.AppContext;
import unnamed.CollectionUtil;
import unnamed.ElementPresenter;
import unnamed.NamedElementBuilder;
import unnamed.Package;
import unnamed.DocumentModel;
import unnamed.Namespace;
import unnamed.Feature;
import unnamed.ErrorReporter;

/**
 * ラベルに対してモデルの状態を更新するためのコマンドクラス。
 */
public class ModifyNameCommand extends Command {
    private String newName;
    private ModelElement targetElement;
    /**
     * Label that is edited when the edit field's presenter has no model element; execute uses it
     * only when targetElement is null.
     */
    private LabelPresentation labelPresentation;
    /**
     * Set to true and not changed in this class, so semantic errors show a warning.
     */
    private boolean errorReporting = true;
    /**
     * Becomes false only on a UMLSemanticsException and is not reset, so an instance keeps
     * reporting its first failure.
     */
    private boolean succeeded = true;

    public void setNewName(String string)
    {
        newName = string;
    }

    public void setTargetElement(ModelElement modelelement)
    {
        targetElement = modelelement;
    }

    public void execute()
    {
        try
        {
            Document document = AppContext.projectAccessor.getCurrentProject().doc;
            try
            {
                // The editor is consulted only when a value is missing and no label is set; values
                // from the setters take precedence.
                if( (newName == null || targetElement == null) &&
                    labelPresentation == null )
                {
                    EditorPane editor = AppContext.mainFrame.getActiveEditor();

                    if(editor == null)
                    {
                        return;
                    }

                    EditField field = editor.getEditField();

                    if(field == null){
                        return;
                    }

                    newName = field.getTextField().getText();
                    ElementPresenter presenter = field.getPresenter();
                    targetElement = (ModelElement)presenter.getElement();

                    // A presenter without a model element stands for a plain label, whose text is
                    // changed instead.
                    if(targetElement == null)
                    {
                        labelPresentation = presenter.getLabelPresentation();
                    }
                }

                if(newName == null)
                {
                    return;
                }

                // When the text equals the element's current name or the label text, nothing is
                // written and no transaction is begun; only the editor's text component gets the
                // focus back.
                if(targetElement == null)
                {
                    if(labelPresentation != null &&
                       labelPresentation.getLabel().equals(newName) )
                    {
                        EditorPane editor = AppContext.mainFrame.getActiveEditor();
                        if(editor != null)
                        {
                            // フォーカス設定のみ行う
                            editor.getTextComponent().requestFocus();
                        }
                        return;
                    }
                }
                else if(targetElement.getName().getName().equals(newName) ||
                        (labelPresentation != null && labelPresentation.getLabel().equals(newName)))
                {
                    EditorPane editor = AppContext.mainFrame.getActiveEditor();
                    if(editor != null)
                    {
                        // フォーカス設定のみ行う
                        editor.getTextComponent().requestFocus();
                    }
                    return;
                }

                try
                {
                    if(targetElement != null)
                    {
                        // The clash check for top-level packages runs before the transaction
                        // opens; a clash throws UMLSemanticsException into the handler below.
                        if(targetElement instanceof Package &&
                           targetElement.getNamespace() == null)
                        {
                            checkNameUnique(document);
                        }

                        document.beginTransaction();
                        ModelElementFactory.setContext(document);

                        // For an operation, parsing already replaces the return and ordinary
                        // parameters, so applyName must run inside this transaction.
                        applyName(targetElement, newName);

                        if(targetElement instanceof ExtensibleElement){
                            NameRefresher.refresh((ExtensibleElement)targetElement);
                        }

                        // Renaming a stereotype to the empty string detaches it from its first
                        // extended element instead of checking it. At least one extended element
                        // must exist for get(0).
                        if(targetElement instanceof Stereotype
                            && newName.equals("")) {
                                Stereotype tempStereotype=(Stereotype)targetElement;
                                ModelElement extendElement=(ModelElement)tempStereotype.getExtendedElements().get(0);
                                DocumentModel.markModified(extendElement);
                                extendElement.removeStereotype(tempStereotype);
                            }else{
                            targetElement.ensureWellFormed();
                        }
                        Namespace namespace = targetElement.getNamespace();
                        if (namespace != null)
                        {
                            namespace.ensureWellFormed();
                        }

                        document.commitTransaction();
                    }
                    else if(labelPresentation != null)
                    {
                        document.beginTransaction();
                        labelPresentation.setLabel(newName);
                        document.commitTransaction();
                    }
                }
                catch(UMLSemanticsException semantics)
                {
                    if(errorReporting)
                    {
                        ErrorReporter.showWarning(ErrorReporter.parentFrame,
                                semantics.getMessage());
                    }
                    document.abortTransaction();

                    // Callers read this through isSucceeded to learn that the rename was rejected.
                    succeeded = false;
                }
                catch(BadTransactionException e)
                {
                    ErrorReporter.report(e);
                    document.abortTransaction();
                }
                catch(Throwable t)
                {
                    document.abortTransaction();
                    // Runtime exceptions go to the handler below and are reported; errors leave
                    // execute.
                    throw t;
                }
            }
            catch(Exception exception)
            {
                ErrorReporter.report(exception);
            }
        }
        catch(Throwable t)
        {
            throw t;
        }
    }

    /**
     * Chooses how the text is applied from the element kind. Attributes and operations go through
     * their builders with parsed parameters, attribute links through a LabelEditor, and anything
     * else through the presenter's setName. An empty declaration yields no parameters, and the
     * builder is then not called.
     */
    private void applyName(ModelElement modelelement, String newName)
    {
        Document document = AppContext.projectAccessor.getCurrentProject().doc;

        NamedElementBuilder s = ModelElementFactory.getPresenter(modelelement);

        // 属性の場合は専用の処理
        if(modelelement instanceof Attribute)
        {
            AttributeBuilder attributeResolver = new AttributeBuilder(document ,(Attribute)modelelement);
            Hashtable parameters = parseAttributeSpec(newName);
            if( parameters != null && parameters.size() > 0 )
            {
                attributeResolver.apply(parameters);
            }
        }
        else if(modelelement instanceof Operation2)
        {
            OperationBuilder operationResolver = new OperationBuilder(document ,(Operation2)modelelement);
            Hashtable hashtable = parseOperationSpec(newName);
            if( hashtable != null && hashtable.size() > 0 )
            {
                operationResolver.apply(hashtable);
            }
        }
        // LinkNameの場合は専用のEditorを使う
        else if(modelelement instanceof AttributeLink)
        {
            // リンク名のプロパティを変更する
            LabelEditor labelEditor = new LabelEditor(document,(AttributeLink)modelelement);
            labelEditor.setName(newName);
        }
        else
        {
            s.setName(newName);
        }
    }

    /**
     * Splits an attribute declaration from the right: first the initial value after the last "=",
     * then the type after the last ":", leaving the name. Example: "+ count : int = 0" gives
     * visibility "+", initial value "0", type "int" and name "count". Without a leading +, #, - or
     * space, the visibility defaults to "-".
     */
    private Hashtable parseAttributeSpec(String newName)
    {
        String visibility = null;
        // 属性書式を分解する。
        // 可視性は「+と#と-と空白」のみサポートします。
        if( newName == null || newName.equals("") )
        {
            return null;
        }
        
        visibility = "";
        String stereotypeDecl = "";
        String nameStr = "";
        String typeName = "";
        String expression = "";
        String firstCharacter = newName.substring(0, 1);
        if(firstCharacter.equals("+") || firstCharacter.equals("#") || firstCharacter.equals("-") || firstCharacter.equals(" "))
        {
            visibility = firstCharacter;
            // The visibility character is dropped before trimming, so "+count" and "+ count" parse
            // alike.
            newName = newName.substring(1).trim();
        }
        else
        {
            visibility = "-";
        }
        String declaration = newName.trim(); // 算出された文字列をトリムする。
        if(declaration == null || declaration.equals(""))
        {
            // Text that holds only a visibility character, such as "#", yields null and no change.
            return null;
        }
        // = を判断
        int pos1 = declaration.lastIndexOf("=");
        if(pos1 != -1)
        {
            expression = declaration.substring(pos1 + 1).trim();
            declaration = declaration.substring(0, pos1).trim();
        }

        // : を判断
        int pos2 = declaration.lastIndexOf(":");
        if(pos2 != -1)
        {
            typeName = declaration.substring(pos2 +1).trim();
            declaration = declaration.substring(0, pos2).trim();
        }

        return buildAttributeParams(visibility, typeName, expression, declaration);
    }

    /**
     * 引数をもとにHashtableを生成して返す。
     */
    private Hashtable buildAttributeParams(String vis
        , String type, String expr, String name)
    {
        // The t2 entry is left out when the type is empty or unresolved, so the set then carries
        // no type.
        Hashtable parameters = new Hashtable();
        parameters.put("v1", ModelElementFactory.toVisibility(vis)); //可視性
        parameters.put("i4", expr); //初期値
        parameters.put("n0", name); //属性名
        Object object = resolveType(type); // 型名(Classifier or TypeReference)

        if(object != null)
        {
            parameters.put("t2", object); //型名をもとにClassifierを取得
        }
        return parameters;
    }

    /**
     * Parses "name(p1 : T1, p2) : R" for an operation, with visibility defaulting to "+". Unlike
     * attribute parsing, it changes the operation while parsing: setReturnType and addParameters
     * rewrite its parameters directly, and only the visibility and name are returned for the
     * builder.
     */
    private Hashtable parseOperationSpec(String newName)
    {
        // 操作書式を分解する。
        // 可視性は「+と#と-と空白」のみサポートします。
        if( newName == null || newName.equals("") )
        {
            return null;
        }

        String nameStr = "";
        String exceptionStr = "";
        Hashtable parameters = new Hashtable();
        List paramList = new ArrayList();
        String firstCharacter = newName.substring(0, 1);
        String visibility = "";
        String type = "";
        if(firstCharacter.equals("+") || firstCharacter.equals("#") || firstCharacter.equals("-") || firstCharacter.equals(" "))
        {
            visibility = firstCharacter;
            newName = newName.substring(1).trim();
        }
        else
        {
            visibility = "+";
        }

        String declaration = newName.trim();
        if(declaration == null) {
            return null;
        }
        if(declaration.equals("")) {
            return null;
        }

        // : を判断
        int posClose = declaration.lastIndexOf(")");
        int pos2 = declaration.lastIndexOf(":");
        // The return type is taken only from a ":" after the last ")", so a ":" inside the
        // parameter list is not mistaken for it. Example: "#get(i : int, s) : String" gives return
        // type "String" and declaration "get(i : int, s)".
        if(pos2 != -1 && posClose < pos2)
        {
            type = declaration.substring(pos2 +1).trim();
            declaration = declaration.substring(0, pos2).trim();
        }

        // ( と ) を判断
        int pos1 = declaration.indexOf("(");
        String parameter = "";
        if(pos1 != -1)
        {
            int pos3 = declaration.lastIndexOf(")");
            if(pos3 != -1 && pos3 > pos1)
            {
                parameter = declaration.substring(pos1 + 1, pos3);
            }
            else
            {
                // Without a closing parenthesis, everything after "(" is the parameter list.
                parameter = declaration.substring(pos1 + 1);
            }
        }

        // 引数 を判断
        while(!parameter.equals(""))
        {
            // Splits at commas, so the example gives "i : int" and "s". An empty list, as in
            // "get()", leaves paramList empty.
            int pos4 = parameter.indexOf(",");
            String x = null;
            if(pos4 != -1)
            {
                x = parameter.substring(0, pos4);
                parameter = parameter.substring(pos4 + 1);
            }
            else
            {
                x = parameter;
                parameter = "";
            }
            paramList.add(x.trim());
            parameter = parameter.trim();
        }

        // 名称 を判断
        if(!declaration.equals(""))
        {
            String x;
            // Without "(" the whole remaining declaration is the name.
            if(pos1 != -1)
            {
                x = declaration.substring(0, pos1);
            }
            else
            {
                x = declaration.trim();
            }
            nameStr = x.trim();
        }

        parameters.put("v1", ModelElementFactory.toVisibility(visibility)); // 可視性
        // When the text has no return type, the existing return parameter is kept.
        if(pos2 != -1 && posClose < pos2)
        {
            setReturnType(type);
        }
        // Called on every parse, so text without parentheses removes all ordinary parameters of
        // the operation.
        addParameters(paramList);

        parameters.put("n0", nameStr); // 名前

        return parameters;
    }

    /**
     * Replaces the operation's return parameter. An empty type name leaves it without one, and an
     * unresolved name gives VOID. For an array type the classifier is added and the full
     * TypeReference is passed under t2. targetElement must be an Operation2.
     */
    private void setReturnType(String newName)
    {
        Document document = AppContext.projectAccessor.getCurrentProject().doc;

        Operation2 operation2 = (Operation2)targetElement;
        OperationBuilder operationResolver1 = new OperationBuilder(document,operation2);
        operationResolver1.removeReturnParameter();

        if(!newName.equals(""))
        {
            Object resolve = resolveType(newName);
            ParameterAdder parameterFactory = new ParameterAdder(document);
            Hashtable hashtable = new Hashtable();
            if(resolve != null)
            {
                if(resolve instanceof Classifier2)
                {
                    parameterFactory.addParameter((Operation2)targetElement, (Classifier2)resolve);
                }
                else if(resolve instanceof TypeReference)
                {
                    TypeReference typeReference = (TypeReference)resolve;
                    parameterFactory.addParameter((Operation2)targetElement, typeReference.getClassifier());
                    hashtable.put("t2", typeReference);
                }
            }
            else
            {
                parameterFactory.addParameter((Operation2)targetElement, JUPrimitive.VOID);
            }

            // The direction entry marks the added parameter as the return parameter.
            hashtable.put("d4", UParameterDirectionKind.RETURN);
            parameterFactory.applyParameters(hashtable);
        }
    }

    /**
     * Removes all ordinary parameters and adds one IN parameter for each entry of the form "name :
     * type" or "name". Missing or unresolved types become INT, and entries with an empty name,
     * such as ": int", are skipped.
     */
    private void addParameters(List paramList)
    {
        Document document = AppContext.projectAccessor.getCurrentProject().doc;

        Operation2 operation2 = (Operation2)targetElement;
        OperationBuilder operationResolver = new OperationBuilder(document, operation2);
        operationResolver.removeParameters();

        for(Iterator iter = paramList.iterator(); iter.hasNext();)
        {
            String parameterTypeName = "";
            String parameterName = "";
            String parameterType = (String)iter.next();
            int pos5 = parameterType.lastIndexOf(":");
            String newName;
            if(pos5 != -1)
            {
                newName = parameterType.substring(0, pos5).trim();
                parameterTypeName = parameterType.substring(pos5 + 1).trim();
            }
            else
            {
                newName = parameterType.trim();
            }

            if(newName.equals(""))
            {
                continue;
            }

            ParameterAdder parameterFactory = new ParameterAdder(document);
            Hashtable hashtable = new Hashtable();
            if(!parameterTypeName.equals(""))
            {
                Object resolve = resolveType(parameterTypeName);
                if(resolve != null)
                {
                    if(resolve instanceof Classifier2)
                    {
                        parameterFactory.addParameter((Operation2)targetElement, (Classifier2)resolve);
                    }
                    else if(resolve instanceof TypeReference)
                    {
                        TypeReference typeReference = (TypeReference)resolve;
                        parameterFactory.addParameter((Operation2)targetElement, typeReference.getClassifier());
                        hashtable.put("t2", typeReference);
                    }
                }
                else
                {
                    parameterFactory.addParameter((Operation2)targetElement, JUPrimitive.INT);
                }
            }
            else
            {
                parameterFactory.addParameter((Operation2)targetElement, JUPrimitive.INT);
            }

            hashtable.put("n0", newName);
            hashtable.put("d4", UParameterDirectionKind.IN);
            parameterFactory.applyParameters(hashtable);
        }
    }

    /**
     * Resolves the "Type" or "Type[]" form: parseMultiplicity gives the array dimension and
     * parseTypeName the base name. It returns the classifier for dimension 0, a TypeReference
     * otherwise, and null for an empty or unresolvable name.
     */
    protected Object resolveType(String newName)
    {
        if(newName != null && !newName.equals(""))
        {
            Document document = AppContext.projectAccessor.getCurrentProject().doc;

            int dimension = TypeReference.parseMultiplicity(newName);
            String typeName = TypeReference.parseTypeName(newName);
            Classifier2 classifier = CollectionUtil.findClassifier(typeName);
            // A class is created only when no classifier and no element with that name exist and
            // auto-creation is on. It goes into the namespace of the owner of targetElement, which
            // must then be a Feature.
            if(classifier == null && !document.findByName(typeName).hasNext() && CollectionUtil.isAutoCreateEnabled())
            {
                Feature feature = (Feature)targetElement;
                Classifier2 classifier1 = feature.getOwner();
                Namespace namespace = classifier1.getNamespace();
                ClassBuilder classFactory = new ClassBuilder(document);
                classifier = classFactory.createClass(namespace, typeName);
            }

            if(classifier != null)
            {
                if(dimension == 0)
                {
                    return classifier;
                }
                else
                {
                    return new TypeReference(classifier, dimension);
                }
            }
        }

        return null;
    }

    /**
     * 成功したかどうかを返します。
     *
     * @return 成功した場合は<code>true</code>
     */
    public boolean isSucceeded()
    {
        return succeeded;
    }

    /**
     * Throws UMLSemanticsException when any top-level package already has newName as its string
     * form; execute handles it like any other semantic error.
     */
    private void checkNameUnique(Document documentModel)
    {
        Iterator iter = documentModel.getEntityStore().entityIterator();
        while(iter.hasNext())
        {
            Object entity = iter.next();
            if(entity instanceof Package)
            {
                if(hasSameName((Package)entity))
                {
                    throw new UMLSemanticsException("SameNameForbidden");
                }
            }
        }
    }

    /**
     * Compares against the field newName rather than an argument, so newName must be set before
     * the check. Nested packages never match.
     */
    private boolean hasSameName(Package aPackage)
    {
        Namespace namespace = aPackage.getNamespace();
        if(namespace == null)
        {
            String newName2 = newName;
            String oldName = aPackage.toString();
            if(newName2.equals(oldName))
            {
                return true;
            }
        }
        return false;
    }
}
