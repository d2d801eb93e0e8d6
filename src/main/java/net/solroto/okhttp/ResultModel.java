package net.solroto.okhttp;

import java.util.List;

/**
 * Parsed reply data: an object reply fills model, an array reply fills modelList.
 */
public class ResultModel<T> {

    private T model;
    private List<T> modelList;

    /**
     * Either field may be null, depending on whether the reply was an object or an array.
     */
    public ResultModel(T model, List<T> modelList) {
        this.model = model;
        this.modelList = modelList;
    }

    public T getModel() {
        return model;
    }

    public List<T> getModelList() {
        return modelList;
    }
}
