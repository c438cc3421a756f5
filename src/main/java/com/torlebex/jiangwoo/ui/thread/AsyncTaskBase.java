/*
 * Base AsyncTask that ties an optional ProgressBar to the task's lifecycle: onPreExecute shows it,
 * and onPostExecute or onCancelled hides it again.
 */
package com.torlebex.jiangwoo.ui.thread;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

/**
 * 功能：异步任务的基类</br>
 */
public class AsyncTaskBase extends AsyncTask<String, Integer, Integer>
{
    private ProgressBar progressBar;

    public AsyncTaskBase(ProgressBar progressBar)
    {
        this.progressBar = progressBar;
    }

    /**
     * Leaves progressBar null, so the show and hide hooks leave every view alone.
     */
    public AsyncTaskBase()
    {

    }

    @Override
    protected Integer doInBackground(String... params)
    {
        // Yields null; onPostExecute checks for null before comparing the result, so no unboxing
        // exception is thrown and the bar is still hidden.
        return null;
    }

    @Override
    protected void onPostExecute(Integer result)
    {
        super.onPostExecute(result);
        if(progressBar != null)
        {
            if(result != null && result == 1)
            {
                progressBar.setVisibility(View.GONE);
            }
            else
            {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        if(progressBar != null)
        {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCancelled()
    {
        if(progressBar != null)
        {
            progressBar.setVisibility(View.GONE);
        }
    }
}
