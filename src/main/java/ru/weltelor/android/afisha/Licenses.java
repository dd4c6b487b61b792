/*
 * Displays license text. onCreate sets the layout, keeps the TextView and sets flag 1 when
 * initialized, and onDestroy clears the flag. Each onStart creates and runs a new LicensesLoadTask
 * bound to this activity, and onStop cancels it with false and drops the reference. readAsset
 * reads a whole asset as UTF-8 text.
 */
package ru.weltelor.android.afisha;

import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import ru.weltelor.android.afisha.r29.R;

public class Licenses extends CommonActivity
{
  // представление для вывода всех лицензий
  TextView licensesView;
  private LicensesLoadTask loadTask;

  /**
   * Every line gets "\n" appended, so non-empty output ends with a newline. On IOException the
   * trace is printed and the text read so far is returned, or an empty string if opening failed.
   */
  String readAsset(String fileName)
  {
    Resources resources = getResources();
    StringBuilder builder = new StringBuilder();

    try
    {
      InputStream inputStream = resources.getAssets().open(fileName);
      BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
      String line;
      while ((line = reader.readLine()) != null)
        builder.append(line + "\n");
      reader.close();
      inputStream.close();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }

    return builder.toString();
  }

  /** Настраивает ActionBar */
  @Override
  protected final void setUpActionBar()
  {
    super.setUpActionBar();
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().show();
  }

  /*
      onCreate/onDestroy (жизненный цикл)
   */

  /** Создаёт Activity, её макет из R, инициализирует представление для вывода лицензий. */
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    if (initialized)
    {
      setContentView(R.layout.common_licenses);
      licensesView = (TextView) findViewById(R.id.licenses);
      addFlag(1);
    }
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();

    if (!initialized)
    {
      return;
    }

    if (hasFlag(1))
    {
      removeFlag(1);
    }
  }

  @Override
  public void onStart()
  {
    super.onStart();
    // A new task is created on every start; since onStop cancels and clears it, at most one task
    // is tracked per visible period.
    loadTask = new LicensesLoadTask(this);
    loadTask.execute();
  }

  @Override
  public void onStop()
  {
    super.onStop();
    // The null check covers a stop without a matching start; cancel(false) is called before the
    // reference is dropped.
    if (loadTask != null)
    {
      loadTask.cancel(false);
      loadTask = null;
    }
  }
}
